/*
 * Handles two click targets of the add-beneficiary screen, chosen by kind: kind 0 navigates back,
 * and any other kind opens a state picker. The picker list is built from the states string array,
 * split into code and name pairs, with entries whose code is empty dropped. The pair whose code
 * equals the form's current state is passed as the preselection. The picker's selection is
 * observed on the fragment's view lifecycle owner, so delivery is tied to the fragment's view
 * rather than to the fragment itself.
 */
package account.preferences;

import android.view.View;

import com.garvemex.fismobile.R;
import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment;

import util.FragmentExtensions;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import picker.PickerDialogs;

public final class AddBeneficiaryClickListener implements View.OnClickListener {
    public final int kind;
    public final AddBeneficiaryFragment fragment;

    public AddBeneficiaryClickListener(AddBeneficiaryFragment addBeneficiaryFragment, int kind) {
        this.kind = kind;
        this.fragment = addBeneficiaryFragment;
    }

    @Override
    public final void onClick(View view) {
        AddBeneficiaryFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int marker = AddBeneficiaryFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensions.navigateBack(fragment);
                return;
            }
            default: {
                int marker = AddBeneficiaryFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String[] stringArray = fragment.getResources().getStringArray(R.array.states);
                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.states)");
                // Each entry is "code|name"
                ArrayList states = new ArrayList<>(stringArray.length);
                for (String entry : stringArray) {
                    Intrinsics.checkNotNullExpressionValue(entry, "it");
                    // Split with limit 0 keeps every piece, so every array entry must contain a
                    // "|", or parts.get(1) throws IndexOutOfBoundsException.
                    List parts = StringsKt.split(entry, new String[]{"|"}, false, 0);
                    String code = (String) parts.get(0);
                    String name = (String) parts.get(1);
                    states.add(new Pair(code, name));
                }
                ArrayList nonEmptyStates = new ArrayList<>();
                for (Object state : states) {
                    // Example: an entry "|Select" splits into an empty code and "Select", so it is
                    // left out of the picker list.
                    if (((CharSequence) ((Pair) state).getFirst()).length() > 0) {
                        nonEmptyStates.add(state);
                    }
                }
                Integer title = R.string.add_dependents_state;
                Pair selected = null;
                // If no code equals form.state, including when the state is null, selected stays
                // null and no preselection is passed.
                for (Object state : nonEmptyStates) {
                    if (Intrinsics.areEqual(((Pair) state).getFirst(), fragment.getViewModel().form.state)) {
                        selected = (Pair) state;
                        break;
                    }
                }
                PickerDialogs.showPicker(fragment, title, nonEmptyStates, selected).getSelection()
                        .observe(fragment.getViewLifecycleOwner(), new AddBeneficiaryResultObserver(fragment, 1));
                return;
            }
        }
    }
}
