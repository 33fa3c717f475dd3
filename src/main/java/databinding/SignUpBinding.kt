/*
 * Holds the sign-up screen's views, each found by id when the binding is built, so a missing id
 * throws at once. Nothing is data-bound, so executeBindings is empty and callers set text and
 * listeners themselves.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.garvemex.fismobile.R
import com.garvemex.fismobile.view.signup.SignUpQuestion

/** Binding of sign_up. */
class SignUpBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val question: SignUpQuestion = root.requireViewById(R.id.employer_question)
    @JvmField val employerText: TextView = root.requireViewById(R.id.employer_text)
    @JvmField val checkBox: CheckBox = root.requireViewById(R.id.check_box)
    @JvmField val checkBoxLabel: TextView = root.requireViewById(R.id.check_box_label)
    @JvmField val continueButton: Button = root.requireViewById(R.id.continue_button)

    override fun executeBindings() {
    }
}
