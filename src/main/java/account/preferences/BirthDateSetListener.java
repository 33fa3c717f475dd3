/*
 * Receives the date chosen in the birth-date picker, writes it into the fragment's calendar and
 * then into the beneficiary form, and shows it formatted in the birth-date text field when the
 * fragment's binding is present.
 */
package account.preferences;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import beneficiaries.BeneficiariesViewModel;

import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment;

import databinding.FragmentAddBeneficiaryBinding;

import dates.DateFormats;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AddBeneficiaryFragment fragment;

    public BirthDateSetListener(AddBeneficiaryFragment addBeneficiaryFragment) {
        this.fragment = addBeneficiaryFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int marker = AddBeneficiaryFragment.INIT_MARKER;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Calendar calendar = this.fragment.calendar;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the month is zero-based as
        // the picker reports it, and the time of day already in the calendar is kept, not reset.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        BeneficiariesViewModel.Form form = this.fragment.getViewModel().form;
        form.birthDate = calendar.getTime();
        form.notifyPropertyChanged(18);
        Date birthDate = this.fragment.getViewModel().form.birthDate;
        if (birthDate != null) {
            DateFormats.format(birthDate);
        }
        FragmentAddBeneficiaryBinding binding = this.fragment.binding;
        // With a null binding or text view the method returns after the form has been updated, so
        // no text is set.
        TextView textView = binding == null ? null : binding.birthDateText;
        if (textView == null) {
            return;
        }
        Date birthDate2 = this.fragment.getViewModel().form.birthDate;
        // An empty string is shown when the form holds no date.
        textView.setText(birthDate2 == null ? "" : DateFormats.format(birthDate2));
    }
}
