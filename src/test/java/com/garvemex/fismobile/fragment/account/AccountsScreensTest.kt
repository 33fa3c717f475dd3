/*
 * Exercises the signed-in main activity's account screens under Robolectric, with the tests
 * editing jdoe's accounts in the stub backend between steps. launch() resets HomeFragment's static
 * refresh flags, plants a session and builds ActivityMain. The helpers walk the whole view tree to
 * collect shown texts, take the current screen as the nav host's primary child fragment, and fire
 * touch listeners directly. idle() advances the paused looper's clock, so calling it with 61000 ms
 * lets timed work come due. The last test checks the comparators on plain objects, with no
 * activity.
 */
package com.garvemex.fismobile.fragment.account

import account.preferences.AccountListAdapter
import account.preferences.AccountPriorityComparator
import account.preferences.AccountPriorityOrder
import account.preferences.AccountStatusComparator
import account.preferences.CollapsibleAccountAdapter
import account.preferences.MarketValueComparator
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.app.AlertDialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.activity.ActivityWebView
import com.garvemex.fismobile.api.Session
import com.garvemex.fismobile.fragment.home.HomeFragment
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.Investment
import icons.ArrowState
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tabs.DetailTab
import testsupport.StubBackend

/** Home, the accounts screen, the investment accounts and the account menu in the main activity. */
@RunWith(RobolectricTestRunner::class)
class AccountsScreensTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val accounts get() = (backend.server.data()["accounts"] as Map<String, MutableList<MutableMap<String, Any?>>>).getValue("jdoe")

    /**
     * idleFor moves the main looper's clock forward by millis and runs everything that falls due.
     * The 20 ms default keeps each polling turn short.
     */
    private fun idle(millis: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    /**
     * Depth-first, each parent before its children, so texts() lists labels in tree order.
     */
    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
    private fun texts(view: View = activity.window.decorView) = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    private fun click(view: View) = view.performClick().also { idle() }
    private fun click(id: Int) = click(activity.requireViewById<View>(id))
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }
    /**
     * Calls the view's registered touch listener with a bare ACTION_DOWN at 0,0; the view's own
     * touch handling is not run.
     */
    private fun touch(view: View) = shadowOf(view).onTouchListener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    /**
     * The !! fails if the row at that position has no laid-out holder yet.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun launch() {
        // These flags are static, so they carry over from earlier tests unless reset before each
        // launch.
        HomeFragment.doPeriodicRefresh = false
        HomeFragment.hasBeenRefreshed = false
        HomeFragment.forceRefresh = false
        @Suppress("UNCHECKED_CAST")
        (backend.server.data()["login"] as Map<String, MutableList<Any>>).getValue("sessions").add(mapOf("token" to "t1", "username" to "jdoe"))
        GlobalContext.get().get<Session>().token = "t1"
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
    }

    @Test
    fun homeShowsTheAccountsAndRefreshesOnceAfterATouch() {
        launch()
        waitFor { "4 accounts" in texts() }
        val detail = screen().childFragmentManager.fragments.filterIsInstance<DetailTab>().single()
        val ids = { ((detail.requireView() as RecyclerView).adapter as AccountListAdapter).accounts.map { it.flexAccountId } }
        // The first load shows the stub's four accounts in this order.
        assertEquals(listOf("HSA-1001", "FSA-2001", "HSA-1002", "HRA-3001"), ids())
        accounts[0]["priority"] = 9
        idle(61_000)
        // Raising HSA-1001's priority and letting 61 s pass changes nothing while the screen is
        // untouched.
        assertEquals("HSA-1001", ids().first())
        touch(screen().requireView())
        idle(61_000)
        // After a touch and another 61 s, a refresh runs, and priority 9 puts HSA-1001 last.
        waitFor { ids().last() == "HSA-1001" }
        accounts[2]["priority"] = 10
        idle(61_000)
        // HSA-1001 stays last even though HSA-1002 now has priority 10, so no second refresh ran.
        assertEquals("HSA-1001", ids().last())
    }

    @Test
    fun investmentsListTheInvestableAccountsAndOpenThePortalOrTheMenu() {
        launch()
        click(R.id.investments_button)
        val list = { activity.requireViewById<RecyclerView>(R.id.account_items_list) }
        waitFor { list().childCount == 2 }
        click(row(list(), 1))
        val web = Robolectric.buildActivity(ActivityWebView::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val url = shadowOf(web.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The web activity is built from the started intent. Its URL ends with HSA-1002, the
        // second row, and fetching it returns the stub's portal page.
        assertTrue(url.endsWith("/portal/investments/HSA-1002") && "<h1>HSA Investment Portal</h1>" in URL(url).readText())
        web.requireViewById<View>(R.id.flow_button).performClick()
        assertTrue(web.isFinishing)
        click(row(list(), 0))
        waitFor { "Bond Fund $1,200.50" in texts() }
        assertTrue(at(R.id.account_menu_fragment))
        assertEquals("Investments", activity.requireViewById<TextView>(R.id.account_menu_title).text)
        // The first row opens the account menu instead, with its funds listed from the largest
        // value down.
        assertEquals(listOf("Index Fund $3,400.00", "Bond Fund $1,200.50", "Money Market $250.00"), texts().filter { "Fund" in it || "Money" in it })
    }

    @Test
    fun aSingleInvestableAccountOpensInPlaceOfTheList() {
        launch()
        // With a single investable account the button skips the list. HSA-1001 alone starts the
        // portal and home stays current; the next case, with the other account alone, opens the
        // account menu.
        accounts[0]["isInvestmentAvailable"] = false
        click(R.id.investments_button)
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == ActivityWebView::class.java.name }
        assertTrue(at(R.id.home_fragment))
        accounts[0]["isInvestmentAvailable"] = true
        accounts[1]["isInvestmentAvailable"] = false
        click(R.id.investments_button)
        waitFor { at(R.id.account_menu_fragment) }
        back()
        assertTrue(at(R.id.home_fragment))
        // One with neither state is listed.
        accounts[0].remove("investmentSolutionState")
        click(R.id.investments_button)
        waitFor { activity.findViewById<RecyclerView>(R.id.account_items_list)?.run { isVisible && childCount == 1 } == true }
    }

    @Test
    fun investmentsShowTheEmptyTextAloneOrWithTheError() {
        launch()
        accounts.forEach { it["isInvestmentAvailable"] = false }
        click(R.id.investments_button)
        val empty = { activity.requireViewById<TextView>(R.id.account_list_empty_text) }
        waitFor { empty().isVisible }
        assertEquals("You have no accounts to show.", empty().text)
        back()
        // An unrecognised token makes the load fail with a dialog. The empty text stays visible
        // and the list stays hidden.
        GlobalContext.get().get<Session>().token = "expired"
        click(R.id.investments_button)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Sign in first.", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        assertTrue(empty().isVisible)
        assertFalse(activity.requireViewById<View>(R.id.account_items_list).isVisible)
    }

    @Test
    fun accountsListEachFilterAndRowsExpandToActionsThatOpenTheMenu() {
        launch()
        click(R.id.accounts_button)
        val pager = activity.requireViewById<ViewPager>(R.id.accounts_pager)
        // Two pages; the Active page leaves out HRA-3001, and both list the accounts in a
        // different order from home.
        assertEquals(listOf("All", "Active"), (0..1).map { pager.adapter!!.getPageTitle(it) })
        val lists = { screen().childFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.account_items_list)!! } }
        waitFor { lists().size == 2 && lists().all { it.childCount > 0 } }
        val ids = lists().map { list -> (list.adapter as CollapsibleAccountAdapter).accounts.map { it.account.flexAccountId } }
        assertEquals(listOf(listOf("HSA-1001", "HSA-1002", "FSA-2001", "HRA-3001"), listOf("HSA-1001", "HSA-1002", "FSA-2001")), ids)
        val list = lists()[0]
        val adapter = list.adapter as CollapsibleAccountAdapter
        click(row(list, 0))
        // Each tap toggles the row's collapsed flag and the activity's shared arrow icon along
        // with it.
        assertFalse(adapter.accounts[0].collapsed)
        assertEquals(ArrowState.EXPANDED, activity.arrowIcon.state)
        click(row(list, 0))
        assertTrue(adapter.accounts[0].collapsed)
        assertEquals(ArrowState.COLLAPSED, activity.arrowIcon.state)
        assertFalse("Transactions" in texts(row(list, 0)))
        click(row(list, 0))
        // A third tap expands the row again, so its Transactions action is shown and can be
        // clicked.
        click(views(row(list, 0)).first { it is TextView && it.text == "Transactions" })
        assertTrue(at(R.id.account_menu_fragment))
        assertEquals("Transactions", activity.requireViewById<TextView>(R.id.account_menu_title).text)
        waitFor { "Pharmacy" in texts() }
        // This local val hides the activity property for the rest of the test. It holds the eight
        // shown texts that start at the first date row.
        val activity = texts().dropWhile { it != "2024-03-02" }.take(8)
        assertEquals(listOf("2024-03-02", "Pharmacy", "$25.00", "Dental visit", "$80.00", "2024-02-14", "Vision", "$0.00"), activity)
    }

    @Test
    fun reloadMarksHomeForRefreshAndTheCardTapSelectsTheAccounts() {
        launch()
        click(R.id.accounts_button)
        waitFor { "4 accounts" in texts() }
        accounts.removeAt(3)
        click(R.id.reload_button)
        // Deleting the fourth account in the stub and reloading shows three accounts, and
        // HomeFragment is marked to refresh.
        waitFor { "3 accounts" in texts() }
        assertTrue(HomeFragment.forceRefresh)
        click(R.id.cb_accounts)
        assertEquals(R.drawable.ic_fsa_store_white, shadowOf(activity.requireViewById<ImageView>(R.id.fsa_store_image).drawable).createdFromResId)
        assertEquals(R.drawable.ic_hsa_trans_white_circle, shadowOf(activity.requireViewById<ImageView>(R.id.hsa_transactions_image).drawable).createdFromResId)
        // The card tap logs a UTM event with the accounts source as the newest analytics entry.
        assertEquals(AnalyticsEvent.UTM to AnalyticsParams("utm_source=app&utm_medium=accounts"), activity.analytics.logged.last())
        HomeFragment.hasBeenRefreshed = true
        touch(screen().requireView())
        // A touch on the screen turns periodic refresh on and clears hasBeenRefreshed.
        assertTrue(HomeFragment.doPeriodicRefresh && !HomeFragment.hasBeenRefreshed)
        back()
        // Leaving the accounts screen with back clears forceRefresh.
        assertFalse(HomeFragment.forceRefresh)
    }

    @Test
    fun comparatorsOrderByPriorityStatusAndLargestMarketValueFirst() {
        val a = Account("a", "A", 2, "CLOSED")
        val b = Account("b", "B", 1, "ACTIVE")
        val c = Account("c", "C")
        listOf(AccountPriorityComparator<Account>(), AccountPriorityOrder<Account>(), AccountStatusComparator<Account>()).forEach {
            // c is built without a priority or status and still sorts first under each comparator;
            // b, with 1 and ACTIVE, comes before a, with 2 and CLOSED.
            assertEquals(listOf(c, b, a), listOf(a, b, c).sortedWith(it))
        }
        val investments = listOf(Investment("x", 1.0), Investment("y", 3.0), Investment("z", 2.0))
        // Sorts by market value, largest first: y at 3.0, then z at 2.0, then x at 1.0.
        assertEquals(listOf("y", "z", "x"), investments.sortedWith(MarketValueComparator<Investment>()).map { it.name })
    }
}
