/*
 * Checks that taps on list rows and menu entries hand their items back to the caller. One helper
 * places an adapter's RecyclerView in the signed-in activity and returns its first laid-out row to
 * tap. The value dialog must store the tapped value and dismiss itself. The options, items, row
 * and menu-item holders must pass their bound item (or menu id and title) to their callbacks in
 * tap order. The items adapter must also remember the item last tapped as its selection.
 */
package account.preferences

import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.activity.ActivityMain
import listing.AdapterItem
import listing.ItemViewHolder
import listing.ItemsAdapter
import listing.RowItem
import menu.MenuItemViewHolder
import options.OptionsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.ValueSelectionDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.signIn
import testsupport.views
import widgets.TextRowsAdapter

@RunWith(RobolectricTestRunner::class)
class DispatchClickListenerTest {
    @get:Rule val backend = StubBackend()

    /**
     * The fixed 300x300 size and the idle wait give the RecyclerView a layout, so its first row
     * exists as a child.
     */
    private fun <T> ActivityMain.firstRow(adapter: TextRowsAdapter<T>, items: List<T>) = RecyclerView(this).let {
        it.layoutManager = LinearLayoutManager(this)
        it.adapter = adapter.apply { this.items = items }
        addContentView(it, RecyclerView.LayoutParams(300, 300))
        idle()
        it.getChildAt(0)
    }

    @Test
    fun valueDialogStoresTheTappedValueAndCloses() {
        val activity = backend.signIn()
        val dialog = ValueSelectionDialog(listOf("A", "B"))
        dialog.show(activity.supportFragmentManager, null)
        idle()
        // The dialog's only RecyclerView is found under its window's decor view; child 1 is the
        // second value, "B".
        views(dialog.requireDialog().window!!.decorView).filterIsInstance<RecyclerView>().single().getChildAt(1).performClick()
        idle()
        assertEquals("B", dialog.selectedValue.value)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rowsHandTheirItemsOn() {
        val activity = backend.signIn()
        val chosen = mutableListOf<Any>()
        // An options row hands on the second part of its pair, "M", not the label.
        activity.firstRow(OptionsAdapter { chosen += it }, listOf("Monthly" to "M")).performClick()
        val items = ItemsAdapter { chosen += it }
        activity.firstRow(items, listOf(AdapterItem("First"))).performClick()
        ItemViewHolder(TextView(activity)).apply { bind(RowItem("Row")) { chosen += it } }.itemView.performClick()
        val menuItem = PopupMenu(activity, TextView(activity)).menu.add(0, 7, 0, "Help")
        MenuItemViewHolder(TextView(activity)) { id, title -> chosen += id to title }.apply { bind(menuItem) }.itemView.performClick()
        // One entry per tap, in order. The menu holder passes the item's id and title as a pair.
        assertEquals(listOf("M", AdapterItem("First"), RowItem("Row"), 7 to "Help"), chosen)
        assertEquals(AdapterItem("First"), items.selected)
    }
}
