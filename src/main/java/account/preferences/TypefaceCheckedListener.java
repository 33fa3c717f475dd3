package account.preferences;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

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
                        radioButton.setTextColor(ContextCompat.getColor(radioGroup.getContext(), R.color.primary));
                        // Style 1 is bold, family kept; style 0 would keep a bold one bold, so plain makes it normal.
                        radioButton.setTypeface(radioButton.getTypeface(), 1);
                    } else {
                        radioButton.setTextColor(ContextCompat.getColor(radioGroup.getContext(), R.color.text_gray));
                        radioButton.setTypeface(Typeface.create(radioButton.getTypeface(), Typeface.NORMAL));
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
