package account.preferences

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.api.Session
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubBackend

/** The preferences page of the account menu: its auto-payment and auto-reimbursement pages; the rewards link. */
@RunWith(RobolectricTestRunner::class)
class AccountPreferencesTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain
    private lateinit var payment: AutoPaymentFragment
    private lateinit var reimbursement: AutoReimbursementFragment

    @Suppress("UNCHECKED_CAST")
    private val account get() = (backend.server.data()["accounts"] as Map<String, List<MutableMap<String, Any?>>>).getValue("jdoe")[0]
    private val pay get() = payment.binding!!
    private val reimburse get() = reimbursement.binding!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }
    private fun flags(key: String) = (account[key] as Number).toInt()

    private fun signIn() {
        @Suppress("UNCHECKED_CAST")
        (backend.server.data()["login"] as Map<String, MutableList<Any>>).getValue("sessions").add(mapOf("token" to "t1", "username" to "jdoe"))
        GlobalContext.get().get<Session>().token = "t1"
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
    }

    /** Opens the first account's menu on Preferences from the accounts screen and waits for both pages to load. */
    private fun openPreferences() {
        signIn()
        activity.requireViewById<View>(R.id.accounts_button).performClick()
        lateinit var list: RecyclerView
        waitFor { activity.findViewById<RecyclerView>(R.id.account_items_list)?.also { list = it }?.childCount ?: 0 > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.also { it.performClick(); idle() }
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(row).first { it is TextView && it.text == "Preferences" }.performClick()
        waitFor {
            val pages = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            pages.filterIsInstance<AutoPaymentFragment>().firstOrNull()?.let { payment = it }
            pages.filterIsInstance<AutoReimbursementFragment>().firstOrNull()?.let { reimbursement = it }
            ::reimbursement.isInitialized && pay.radioGroup.checkedRadioButtonId != -1 && reimburse.radioGroup.checkedRadioButtonId != -1
        }
    }

    @Test
    fun eachPageShowsItsFlagAndBackLeavesTheMenu() {
        account["internalFlexAcctOptions"] = 3
        openPreferences()
        assertEquals("Preferences", activity.requireViewById<TextView>(R.id.account_menu_title).text)
        assertTrue(pay.optionOneButton.isChecked)
        assertTrue(reimburse.optionTwoButton.isChecked)
        pay.backButton.performClick()
        idle()
        assertEquals(R.id.accounts_fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun autoPaymentSaveSendsTheChoiceAndRefreshesBothPages() {
        openPreferences()
        pay.optionTwoButton.performClick()
        account["internalFlexAcctOptions"] = 3
        pay.saveButton.performClick()
        waitFor { flags("mccFlags") == 1 && reimburse.optionTwoButton.isChecked && pay.optionTwoButton.isChecked }
        pay.optionOneButton.performClick()
        pay.saveButton.performClick()
        waitFor { flags("mccFlags") == 5 }
    }

    @Test
    fun autoReimbursementSaveSendsTheChoiceAndRefreshesBothPages() {
        openPreferences()
        assertTrue(reimburse.optionOneButton.isChecked)
        reimburse.optionTwoButton.performClick()
        account["mccFlags"] = 0
        reimburse.saveButton.performClick()
        waitFor { flags("internalFlexAcctOptions") == 3 && pay.optionTwoButton.isChecked && reimburse.optionTwoButton.isChecked }
    }

    @Test
    fun theCheckedOptionIsBoldInThePrimaryColourAndTheOthersPlainGray() {
        openPreferences()
        val primary = ContextCompat.getColor(activity, R.color.primary)
        val gray = ContextCompat.getColor(activity, R.color.text_gray)
        fun look(button: RadioButton) = (button.typeface.style == Typeface.BOLD) to button.currentTextColor
        assertEquals(listOf(true to primary, false to gray), listOf(look(pay.optionOneButton), look(pay.optionTwoButton)))
        pay.optionTwoButton.performClick()
        assertEquals(listOf(false to gray, true to primary), listOf(look(pay.optionOneButton), look(pay.optionTwoButton)))
    }

    @Test
    fun rewardsDialogChoiceOneOpensTheSignOnAddress() {
        signIn()
        val tracker = TrackerFragment()
        activity.supportFragmentManager.beginTransaction().add(tracker, null).commitNow()
        OpenSamlLoginAction(tracker).invoke(0)
        assertNull(shadowOf(activity).nextStartedActivity)
        OpenSamlLoginAction(tracker).invoke(1)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.startsWith("https://auth.benefits-portal.example/adfs/ls/IdpInitiatedSignOn.aspx"))
        assertFalse(tracker.l0)
    }
}
