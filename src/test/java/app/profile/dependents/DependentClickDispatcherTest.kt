/*
 * Covers DependentClickDispatcher and the views and screens whose clicks go through it. The tests
 * run transaction and drug searches against the stub backend, with the list sizes expected from
 * its data. They also host single views in the signed-in activity and check that clicking each one
 * runs its own action, in the order clicked.
 */
package app.profile.dependents

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.transactions.TransactionsFragment
import com.garvemex.fismobile.view.AutoSizeFontSpinnerView
import com.garvemex.fismobile.view.menu.PillMenuView
import options.OptionRowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.menuPages
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.waitFor
import widgets.ActionItemView

@RunWith(RobolectricTestRunner::class)
class DependentClickDispatcherTest {
    @get:Rule val backend = StubBackend()

    /**
     * Returns 0 while the list or its adapter is absent, so waitFor can poll before the screen
     * appears.
     */
    private fun ActivityMain.rowCount(id: Int) = findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    /**
     * Adds the view with a 100x100 size and idles, so it is attached and laid out before it is
     * clicked.
     */
    private fun <V : View> ActivityMain.hosted(view: V) = view.also { addContentView(it, FrameLayout.LayoutParams(100, 100)); idle() }

    @Test
    fun transactionsSearchHandsTheQueryToThePagerAndReloads() {
        val activity = backend.signIn()
        activity.openAccountMenu("Transactions")
        waitFor { activity.rowCount(R.id.transactions_list) == 5 }
        val page = activity.menuPages().filterIsInstance<TransactionsFragment>().single()
        page.binding!!.searchInput.apply { requestFocus(); setText("dent") }
        activity.requireViewById<View>(R.id.search_button).performClick()
        // The query "dent" narrows the five stub transactions to two; the search also removes
        // focus from the input.
        waitFor { activity.rowCount(R.id.transactions_list) == 2 }
        assertEquals("dent", page.pager!!.query)
        assertFalse(page.binding!!.searchInput.hasFocus())
    }

    @Test
    fun drugSearchClearEmptiesTheQueryAndSearchesAgain() {
        val activity = backend.signIn()
        activity.requireViewById<View>(R.id.medicine_cabinet_button).performClick()
        waitFor { activity.findViewById<View>(R.id.add_prescription_button) != null }
        activity.requireViewById<View>(R.id.add_prescription_button).performClick()
        idle()
        activity.requireViewById<EditText>(R.id.query).setText("amox")
        activity.requireViewById<View>(R.id.search_button).performClick()
        waitFor { activity.rowCount(R.id.drugs_list) == 1 }
        activity.requireViewById<View>(R.id.clear_button).performClick()
        // Clearing returns the list from the single "amox" match to all three stub drugs.
        waitFor { activity.rowCount(R.id.drugs_list) == 3 }
    }

    @Test
    fun viewsRunTheirActions() {
        val activity = backend.signIn()
        val spinner = activity.hosted(AutoSizeFontSpinnerView(activity))
        spinner.binding.spinner.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("2024", "2023"))
        // Clicking the spinner view opens its dropdown as a dialog.
        spinner.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val row = activity.hosted(OptionRowView(activity))
        row.performClick()
        assertTrue(row.actionView.isChecked)
        val called = mutableListOf<Int>()
        // Each action records its own number, so the list shows that each action ran once, in the
        // order clicked.
        activity.hosted(View(activity)).apply { setOnClickListener(DependentClickDispatcher(18, { called += 18 })) }.performClick()
        activity.hosted(ActionItemView(activity)).apply { action = { called += 14 } }.performClick()
        activity.hosted(PillMenuView(activity)).apply { onClickCallback = { called += 22 } }.performClick()
        assertEquals(listOf(18, 14, 22), called)
    }
}
