package app.click

import account.preferences.TrackerFragment
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.billpay.WithdrawalAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.*

/** FragmentClickListener's branches that no screen test drives: the rewards button and the withdrawal account. */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class FragmentClickListenerTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }

    @Test
    fun rewardButtonAsksThenOpensTheRewardsSite() {
        activity = backend.signIn()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrackerFragment()).commitNow()
        click(R.id.reward_button)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun benefitsWithdrawalSavesTheAccount() {
        activity = backend.signIn()
        activity.openAccountMenu("Contributions")
        waitFor { activity.findViewById<View>(R.id.add_account_button)?.performClick() == true }
        waitFor { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment is WithdrawalAccountFragment }
        idle()
        listOf(R.id.name_field to "John Doe", R.id.account_number_field to "987654321", R.id.confirm_account_number_field to "987654321",
            R.id.routing_number_field to "111000025", R.id.confirm_routing_number_field to "111000025")
            .forEach { activity.requireViewById<EditText>(it.first).setText(it.second) }
        click(R.id.submit_button)
        val profile = { ((backend.server.data()["profile"] as Map<String, Any>)["users"] as Map<String, Map<String, Any?>>).getValue("jdoe") }
        waitFor { (profile()["bankAccount"] as Map<*, *>)["accountNumber"] == "987654321" }
    }
}
