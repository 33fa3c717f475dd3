package lambdas

import account.preferences.BeneficiaryViewHolder
import app.profile.dependents.DependentAccountViewHolder
import com.garvemex.fismobile.view.CurrencyEditTextView
import com.garvemex.fismobile.view.signup.SignUpQuestion

/**
 * The app's posted follow-ups, by kind: 10 focuses a beneficiary row's percent input,
 * 12 reports a changed dependent account check, 16 clears an empty currency field, 17 closes a sign-up question.
 */
class PostedAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as BeneficiaryViewHolder).binding.percentInput.requestFocus()
            12 -> (target as DependentAccountViewHolder).onSelectionChanged.invoke()
            16 -> (target as CurrencyEditTextView).setText("")
            17 -> (target as SignUpQuestion).close()
        }
    }
}
