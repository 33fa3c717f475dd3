package testsupport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.profile.LoginViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.view.ConfirmationCodeEditView
import java.time.Duration
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** Idles the main looper until [condition] holds, for at most 5 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        idle()
    }
}

fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** Signs jdoe in on the stub server and starts the main activity. */
fun StubBackend.signIn(): ActivityMain = signInController().get()

@Suppress("UNCHECKED_CAST")
fun StubBackend.signInController(): ActivityController<ActivityMain> {
    (server.data()["login"] as Map<String, MutableList<Any>>).getValue("sessions").add(mapOf("token" to "t1", "username" to "jdoe"))
    GlobalContext.get().get<Session>().token = "t1"
    return Robolectric.buildActivity(ActivityMain::class.java).setup()
}

/** Types a bank account (holder, account number and routing number, each confirmed) into the withdrawal form shown. */
fun Activity.typeBankAccount(number: String = "987654321", confirm: String = number) =
    listOf(R.id.name_field to "John Doe", R.id.account_number_field to number, R.id.confirm_account_number_field to confirm,
        R.id.routing_number_field to "111000025", R.id.confirm_routing_number_field to "111000025").forEach { requireViewById<EditText>(it.first).setText(it.second) }

/** On the code step shown, asks for a code by SMS and enters the one the stub issued, once the app holds its challenge. */
fun StubBackend.enterCode(activity: ActivityMain) {
    activity.requireViewById<View>(R.id.sms_button).performClick()
    waitFor { activity.getViewModel<LoginViewModel>().challenge != null }
    val challenge = ((server.data()["login"] as Map<*, *>)["challenges"] as List<*>).last() as Map<*, *>
    activity.requireViewById<ConfirmationCodeEditView>(R.id.code_view).input.setText(challenge["code"] as String)
    activity.requireViewById<View>(R.id.code_continue_button).performClick()
    idle()
}

/** Opens the first account's menu on the page [title] from the accounts screen. */
fun ActivityMain.openAccountMenu(title: String) {
    requireViewById<View>(R.id.accounts_button).performClick()
    lateinit var list: RecyclerView
    waitFor { findViewById<RecyclerView>(R.id.account_items_list)?.also { list = it }?.childCount ?: 0 > 0 }
    val row = list.findViewHolderForAdapterPosition(0)!!.itemView.also { it.performClick(); idle() }
    views(row).first { it is TextView && it.text == title }.performClick()
}

/** The pages of the account menu now shown, and their child pages. */
fun ActivityMain.menuPages(): List<Fragment> = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
    .flatMap { it.childFragmentManager.fragments }.let { pages -> pages + pages.flatMap { it.childFragmentManager.fragments } }
