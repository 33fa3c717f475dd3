/*
 * Switches an EditText between plain and masked text as it gains and loses focus. On focus every
 * kind sets HideReturnsTransformationMethod, so the typed characters show. On losing focus, kinds
 * 0, 1 and 2 apply MaskTransformation. Any other kind applies AutoSizeMaskTransformation to the
 * field as an AutoSizeFontEditText.
 */
package account.preferences;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment;
import com.garvemex.fismobile.fragment.billpay.EditWithdrawalAccountFragment;
import com.garvemex.fismobile.fragment.profile.EditProfileFragment;
import com.garvemex.fismobile.fragment.profile.ProfileWithdrawalAccountFragment;
import com.garvemex.fismobile.view.AutoSizeFontEditText;

import util.AutoSizeMaskTransformation;
import util.MaskTransformation;

import kotlin.jvm.internal.Intrinsics;

// Shows the field's text while it has focus and masks it otherwise.
public final class PasswordVisibilityListener implements android.view.View.OnFocusChangeListener {

    /**
     * Kinds 0, 1 and 2 behave alike; any other kind requires the field to be an
     * AutoSizeFontEditText, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * The one field whose transformation this listener changes; the view passed to onFocusChange
     * is not used.
     */
    public final EditText field;

    public PasswordVisibilityListener(EditText field, int i) {
        this.kind = i;
        this.field = field;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0: {
                TextView editText = (TextView) this.field;
                int i = AddBeneficiaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editText, "$it");
                // The transformation only changes how the text is displayed; the field's stored
                // text is untouched.
                editText.setTransformationMethod(
                        z ? HideReturnsTransformationMethod.getInstance() : MaskTransformation.INSTANCE
                );
                return;
            }
            case 1: {
                TextView editText = (TextView) this.field;
                int i = EditWithdrawalAccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editText, "$it");
                editText.setTransformationMethod(
                        z ? HideReturnsTransformationMethod.getInstance() : MaskTransformation.INSTANCE
                );
                return;
            }
            case 2: {
                TextView editText = (TextView) this.field;
                int i = ProfileWithdrawalAccountFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editText, "$it");
                editText.setTransformationMethod(
                        z ? HideReturnsTransformationMethod.getInstance() : MaskTransformation.INSTANCE
                );
                return;
            }
            default: {
                // This kind uses a mask built for the auto-size field in place of
                // MaskTransformation.
                AutoSizeFontEditText autoSizeFontEditText = (AutoSizeFontEditText) this.field;
                int i = EditProfileFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(autoSizeFontEditText, "$it");
                autoSizeFontEditText.setTransformationMethod(
                        z ? HideReturnsTransformationMethod.getInstance() : AutoSizeMaskTransformation.INSTANCE
                );
                return;
            }
        }
    }
}
