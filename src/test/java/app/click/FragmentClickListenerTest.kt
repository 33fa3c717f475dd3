/*
 * Drives the withdrawal-account path through FragmentClickListener. It signs in and opens
 * Contributions, then taps add account until WithdrawalAccountFragment is the nested primary
 * navigation fragment. It fills the name, account and routing fields with their matching
 * confirmations and submits. It then polls the stub server until user "jdoe" has a bank account
 * with the entered number.
 */
package app.click

import android.view.View
import android.widget.EditText
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.billpay.WithdrawalAccountFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.*

/** FragmentClickListener's branch that no screen test drives: the withdrawal account. */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class FragmentClickListenerTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain
    // Idles after each click so the handlers the click posts have run before the next step.
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }

    @Test
    fun benefitsWithdrawalSavesTheAccount() {
        activity = backend.signIn()
        activity.openAccountMenu("Contributions")
        // The click is retried inside waitFor because the button only appears once the
        // contributions page has loaded.
        waitFor { activity.findViewById<View>(R.id.add_account_button)?.performClick() == true }
        waitFor { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment is WithdrawalAccountFragment }
        idle()
        listOf(R.id.name_field to "John Doe", R.id.account_number_field to "987654321", R.id.confirm_account_number_field to "987654321",
            R.id.routing_number_field to "111000025", R.id.confirm_routing_number_field to "111000025")
            .forEach { activity.requireViewById<EditText>(it.first).setText(it.second) }
        click(R.id.submit_button)
        // This is a lambda, so each poll reads the server data again and sees the save. getValue
        // throws if "jdoe" is missing.
        val profile = { ((backend.server.data()["profile"] as Map<String, Any>)["users"] as Map<String, Map<String, Any?>>).getValue("jdoe") }
        waitFor { (profile()["bankAccount"] as Map<*, *>)["accountNumber"] == "987654321" }
    }
}
