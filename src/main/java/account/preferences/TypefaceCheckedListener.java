package account.preferences;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvemex.fismobile.R;

/**
 * Shows the checked radio button in bold primary color and the others in plain gray.
 */
public final class TypefaceCheckedListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int typefaceFlag = AccountPreferencesBaseFragment.TYPEFACE_FLAG;
        int childCount = radioGroup.getChildCount();
        // This is always true. The loop visits indices 0 through childCount inclusive.
        if (childCount >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // At index childCount getChildAt returns null, which fails the instanceof test and
                // is skipped.
                View child = radioGroup.getChildAt(index);
                if (child instanceof RadioButton) {
                    RadioButton radioButton = (RadioButton) child;
                    if (radioButton.isChecked()) {
                        radioButton.setTextColor(v0.a_2.b(radioGroup.getContext(), R.color.primary));
                        // Style 1 is bold and 0 is normal; the button's current family is kept.
                        radioButton.setTypeface(radioButton.getTypeface(), 1);
                    } else {
                        radioButton.setTextColor(v0.a_2.b(radioGroup.getContext(), R.color.text_gray));
                        radioButton.setTypeface(radioButton.getTypeface(), 0);
                    }
                }
                if (index == childCount) {
                    return;
                }
                index = next;
            }
        }
    }
}
