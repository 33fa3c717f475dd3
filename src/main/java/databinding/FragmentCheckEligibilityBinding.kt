/*
 * Holds four views of the eligibility page, found once in the given root; unlike a ViewDataBinding
 * it has no rebind step and no factory.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.garvemex.fismobile.R

class FragmentCheckEligibilityBinding(root: View) {
    @JvmField val checkEligibilitySignIn: View = root.requireViewById(R.id.check_eligibility_sign_in)
    @JvmField val checkEligibilityLayoutCreateAccount: View = root.requireViewById(R.id.check_eligibility_layout_create_account)
    @JvmField val policyValue: View = root.requireViewById(R.id.policy_value)
    /**
     * Named result, for the view with id eligibility_result.
     */
    @JvmField val result: TextView = root.requireViewById(R.id.eligibility_result)
}
