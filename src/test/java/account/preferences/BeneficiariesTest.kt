/*
 * Tests the beneficiaries page of the account menu and the add or edit screen against the stub
 * server's beneficiary list for account HSA-1001. Helpers read the list's rows through their view
 * bindings, pick dialog items by label and type shares into rows. Tests change the server list
 * directly to create cases such as a beneficiary deleted elsewhere or a share changed meanwhile.
 * They then wait for the page or the server to agree.
 */
package account.preferences

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.BeneficiaryValidationError.*
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.fragment.account.AddBeneficiaryFragment
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.account.ViewBeneficiaries
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.StubBackend
import testsupport.idle
import testsupport.menuPages
import testsupport.openAccountMenu
import testsupport.signIn
import testsupport.waitFor

/** The beneficiaries page of the account menu (Ann 60% and Ben 40% primary, Cara 100% contingent) and the add screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class BeneficiariesTest {
    /**
     * Backend rule whose data map serves both as the server's state and as the place results are
     * checked.
     */
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain
    private lateinit var page: BeneficiariesFragment

    /**
     * The live server list for HSA-1001; adding or removing entries changes what the next load
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    private val rows get() = (((backend.server.data()["beneficiaries"] as Map<*, *>)["accounts"] as Map<*, *>)["HSA-1001"]
        as Map<*, *>)["list"] as MutableList<MutableMap<String, Any?>>
    /**
     * The add screen sits inside the nav host's child fragments; this is null while another screen
     * is showing.
     */
    private val add get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? AddBeneficiaryFragment

    private fun <V : View> pv(id: Int): V = page.requireView().requireViewById(id)
    /**
     * Null when the row at position i has no laid-out view holder.
     */
    private fun row(i: Int) = (pv<RecyclerView>(R.id.beneficiaries_list).findViewHolderForAdapterPosition(i) as BeneficiaryViewHolder?)?.binding
    /**
     * Each row as "name share", for example "Ann 60%". Rows not laid out give null, which
     * awaitPage treats as not ready.
     */
    private fun shown() = (0 until page.beneficiaryAdapter!!.itemCount).map { i -> row(i)?.run { "${name.text} ${share.text}" } }
    private fun click(id: Int) = pv<View>(id).performClick().also { idle() }
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()
    private fun options() = shadowOf(dialog()).items.map(CharSequence::toString)
    /**
     * Taps the item by its label's index in the latest dialog; an absent label gives index -1.
     */
    private fun choose(option: String) = shadowOf(dialog()).clickOnItem(options().indexOf(option)).also { idle() }
    private fun button(which: Int) = dialog().getButton(which).performClick().also { idle() }
    private fun menu(i: Int, option: String) = row(i)!!.actionButton.performClick().also { idle(); choose(option) }
    private fun type(i: Int, text: String) = row(i)!!.percentInput.run {
        // A touch-down event is sent to the field before its text is set.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        setText(text)
        idle()
    }

    /** Waits for the page with [count] rows and the account number. */
    private fun awaitPage(count: Int) = waitFor {
        // The last page that still has a view is taken, because the menu can keep older page
        // instances. Readiness also needs the account number filled in and every row bound.
        activity.menuPages().filterIsInstance<BeneficiariesFragment>().lastOrNull { it.view != null }?.also { page = it }
            ?.beneficiaryAdapter?.itemCount == count && pv<TextView>(R.id.account_number).text.isNotEmpty() && shown().all { it != null }
    }

    private fun open() {
        activity = backend.signIn()
        activity.openAccountMenu("Beneficiaries")
        awaitPage(rows.size)
    }

    /**
     * Both the destination and the fragment's view must be ready before the form binding is used.
     */
    private fun awaitAddScreen() = waitFor { activity.navController.currentDestination?.id == R.id.add_beneficiary_fragment && add?.view != null }

    @Test
    fun thePageShowsTheAccountTheSharesAndWhetherAddingIsAllowed() {
        open()
        assertEquals("Health Savings Account", pv<TextView>(R.id.account_name).text)
        val number = pv<TextView>(R.id.account_number)
        assertEquals("******1234", number.text)
        number.performClick()
        // A tap on the number shows it in full; the mask icon hides it again.
        assertEquals("5550001234", number.text)
        click(R.id.account_mask_icon)
        assertEquals("******1234", number.text)
        assertEquals(listOf("Ann 60%", "Ben 40%", "Cara 100%"), shown())
        assertTrue((0..2).all { row(it)!!.beneficiariesErrorMessage.visibility == View.GONE && row(it)!!.percentLayout.visibility == View.GONE })
        assertTrue(pv<View>(R.id.add_beneficiary_button).isEnabled)
        // A further list joins the rows shown, in type order.
        page.beneficiaryAdapter!!.updateBeneficiaries(listOf(ViewBeneficiaries(7, 1, "Dan", percentage = 0)))
        idle()
        // Dan has type 1, so he is placed after the other type-1 rows (Ann, Ben) and before the
        // type-2 row Cara.
        assertEquals(listOf("Ann 60%", "Ben 40%", "Dan 0%", "Cara 100%"), shown())
        // Three of each type leave no room; cancelling share editing reloads the page.
        rows += (4..6).map { mutableMapOf("beneficiaryNumber" to it, "beneficiaryTypeCde" to if (it == 4) 1 else 2, "percentage" to 0) }
        click(R.id.edit_button)
        click(R.id.cancel_button)
        waitFor { page.beneficiaryAdapter!!.itemCount == 6 && !pv<View>(R.id.add_beneficiary_button).isEnabled }
    }

    @Test
    fun typedSharesCheckTheTotalsAndSaveSendsOnlyTheChangedOnes() {
        open()
        click(R.id.edit_button)
        assertFalse(pv<View>(R.id.add_beneficiary_button).isEnabled)
        // A typed share that is then cancelled must leave the original 60/40 shares shown.
        type(0, "10")
        click(R.id.cancel_button)
        waitFor { shown() == listOf("Ann 60%", "Ben 40%", "Cara 100%") && pv<View>(R.id.edit_button).isShown }
        click(R.id.edit_button)
        type(0, "70")
        // 70 + 40 = 110 for the primaries: the error appears on the second primary row and save is
        // turned off.
        assertEquals(activity.getString(R.string.primary_error_msg), row(1)!!.beneficiariesErrorMessage.text)
        assertFalse(pv<View>(R.id.save_button).isEnabled)
        // 70 + 30 = 100 clears the error and turns save back on.
        type(1, "30")
        assertEquals(View.GONE, row(1)!!.beneficiariesErrorMessage.visibility)
        assertTrue(pv<View>(R.id.save_button).isEnabled)
        rows[2]["percentage"] = 50 // changed on the server meanwhile: an unchanged share is not sent back
        click(R.id.save_button)
        // Cara shows 50 after the reload. Only Ann's and Ben's changed shares were sent, so the
        // server's new value for her was not overwritten.
        waitFor { shown() == listOf("Ann 70%", "Ben 30%", "Cara 50%") && pv<View>(R.id.edit_button).isShown }
    }

    @Test
    fun deleteTakesTheInformationDialogOrAConfirmationAndReportsErrors() {
        open()
        menu(1, "Delete")
        // Ben holds a non-zero share, so Delete only shows an information dialog; its positive
        // button closes it without deleting.
        assertEquals(activity.getString(R.string.delete_beneficiary_desc_more_than_zero), shadowOf(dialog()).message)
        button(AlertDialog.BUTTON_POSITIVE)
        // Cara is taken off the server, so the next delete is confirmed but the server then
        // answers with an error.
        val cara = rows.removeAt(2)
        menu(2, "Delete")
        assertEquals(activity.getString(R.string.delete_beneficiary_desc), shadowOf(dialog()).message)
        button(AlertDialog.BUTTON_POSITIVE)
        waitFor { shadowOf(dialog()).message == "No such beneficiary." }
        rows += cara
        menu(2, "Delete")
        button(AlertDialog.BUTTON_POSITIVE)
        // With Cara back on the server, the confirmed delete succeeds and leaves two rows on both
        // the server and the page.
        waitFor { rows.size == 2 && page.beneficiaryAdapter!!.itemCount == 2 }
    }

    @Test
    fun aSolePrimaryWithContingentsCanOnlyBeEditedAndTheEditIsSaved() {
        rows.removeAt(1)
        // Ann becomes the only primary, at 100%, while Cara stays as contingent.
        rows[0]["percentage"] = 100
        open()
        row(0)!!.actionButton.performClick()
        idle()
        // Delete is not offered for her, only Edit.
        assertEquals(listOf("Edit", "Cancel"), options())
        choose("Edit")
        awaitAddScreen()
        val form = add!!.binding!!
        assertEquals(listOf("Update", "Ann", "Spouse", "123-45-6789", "04/02/1980", "TX"),
            listOf(form.saveButton, form.firstNameInput, form.relationshipInput, form.ssnInput, form.birthDateText, form.stateInput).map { it.text.toString() })
        form.cityInput.setText("Houston")
        form.saveButton.performClick()
        waitFor { rows[0]["city"] == "Houston" && activity.navController.currentDestination?.id == R.id.account_menu_fragment }
        // Saving the edited form keeps her type (1) and share (100).
        assertEquals(listOf(1, 100), listOf(rows[0]["beneficiaryTypeCde"], rows[0]["percentage"]).map { (it as Number).toInt() })
    }

    @Test
    fun theChooserOffersTheRolesTheCountsLeaveRoomForAndEachOpensItsFlow() {
        open()
        // Each case sets the primary and contingent counts and the role expected. (0,0) and (1,3)
        // offer only Primary, (3,1) only Contingent, and (2,1) offers both. The counts are written
        // to the page directly instead of through the server.
        for ((counts, offered) in listOf(Pair(0, 0) to "Primary", Pair(3, 1) to "Contingent", Pair(1, 3) to "Primary", Pair(2, 1) to "Contingent")) {
            page.primaryCount = counts.first
            page.contingentCount = counts.second
            page.hasPrimaryBeneficiaries = counts.first > 0
            page.hasContingentBeneficiaries = counts.second > 0
            click(R.id.add_beneficiary_button)
            assertEquals(if (counts == Pair(2, 1)) listOf("Primary", "Contingent", "Cancel") else listOf(offered, "Cancel"), options())
            choose(offered)
            awaitAddScreen()
            // The chosen role is passed to the add screen: the contingent flag is true only for
            // Contingent.
            assertEquals(offered == "Contingent", add!!.viewModel.contingent)
            activity.navController.popBackStack()
            // Going back must bring up a page with the original three rows again.
            awaitPage(3)
        }
    }

    @Test
    fun aPickedDependentFillsTheFormNoneEmptiesItAndSaveAddsTheBeneficiary() {
        open()
        click(R.id.add_beneficiary_button)
        choose("Contingent")
        awaitAddScreen()
        val form = add!!.binding!!
        assertEquals("Save", form.saveButton.text.toString())
        // The dependent picker is used only after the dependents list has loaded.
        waitFor { add!!.viewModel.dependents.getValue() != null }
        fun pick(name: String) = form.dependentInput.performClick().also { idle(); choose(name) }
        pick("Mia")
        waitFor { form.firstNameInput.text.toString() == "Mia" }
        assertEquals(listOf("Mia", "Child", "06/30/2012", "Dallas", "TX"),
            listOf(form.dependentInput, form.relationshipInput, form.birthDateText, form.cityInput, form.stateInput).map { it.text.toString() })
        // The "None " option, label as written, clears the fields that the previous pick filled
        // in.
        pick("None ")
        assertEquals(listOf("", "", ""), listOf(form.firstNameInput, form.relationshipInput, form.stateInput).map { it.text.toString() })
        pick("Leo")
        waitFor { form.firstNameInput.text.toString() == "Leo" }
        form.saveButton.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.account_menu_fragment }
        // The new entry gets number 4, type 2 (contingent), the dependent's details and share 0.
        assertEquals(listOf<Any?>(4, 2, "Leo", "Domestic partner", "567-89-0123", 0), listOf("beneficiaryNumber", "beneficiaryTypeCde",
            "firstName", "relationship", "beneficiarySsn", "percentage").map { rows[3][it].let { v -> if (v is Number) v.toInt() else v } })
        awaitPage(4)
    }

    @Test
    fun aSaveWithErrorsShowsThemOnTheFieldsAndSavesNothing() {
        open()
        click(R.id.add_beneficiary_button)
        choose("Contingent")
        awaitAddScreen()
        val form = add!!.binding!!
        form.ssnInput.setText("12")
        form.saveButton.performClick()
        idle()
        // Every required field reports its own message. The second address line gets none, and the
        // two-digit SSN counts as invalid rather than missing.
        assertEquals(listOf("First name is required.", "Relationship is required.", "Enter a valid Social Security number.",
            "Date of birth is required.", "Address is required.", null, "City is required.", "State is required.", "ZIP code is required."),
            listOf(form.firstNameInput, form.relationshipInput, form.ssnInput, form.birthDateText, form.addressInput,
                form.address2Input, form.cityInput, form.stateInput, form.zipInput).map { it.error?.toString() })
        // The server list still has its three rows, and the screen stays open.
        assertEquals(3, rows.size)
        assertEquals(R.id.add_beneficiary_fragment, activity.navController.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "h470dp")
    fun eachFormErrorIsListedAndTheScreenScrollsToTheFirst() {
        activity = backend.signIn()
        // The add screen is opened straight from navigation, for account HSA-1001 with no
        // beneficiary to edit.
        activity.navController.navigate(R.id.add_beneficiary_fragment, AddBeneficiaryFragmentArgs(Account("HSA-1001", "HSA"), null).toBundle())
        awaitAddScreen()
        val form = add!!.binding!!
        val errors = add!!.viewModel.errors
        // Each save clears and refills the view model's error list; save() returns a copy of it.
        fun save(): List<Any> {
            form.saveButton.performClick()
            idle()
            return errors.toList()
        }
        assertEquals(listOf(FIRST_NAME_EMPTY, RELATIONSHIP_EMPTY, SSN_EMPTY, BIRTH_DATE_EMPTY, ADDRESS_EMPTY, CITY_EMPTY, STATE_EMPTY, ZIP_EMPTY), save())
        listOf(form.firstNameInput to "J@ne", form.ssnInput to "12", form.addressInput to "1 Main St", form.address2Input to "5%",
            form.cityInput to "Aus*tin", form.zipInput to "7").forEach { (input, text) -> input.setText(text) }
        // Bad characters give the INVALID_DIGITS errors, and the short SSN and ZIP give the
        // INVALID errors. The address error remains even though the first address line is valid.
        assertEquals(listOf(FIRST_NAME_INVALID_DIGITS, RELATIONSHIP_EMPTY, SSN_INVALID, BIRTH_DATE_EMPTY, ADDRESS_INVALID_DIGITS,
            CITY_INVALID_DIGITS, STATE_EMPTY, ZIP_INVALID), save())
        fun picked(input: View, option: String) = input.performClick().also { idle(); choose(option) }
        // Each fix leaves the next field's error first; the screen scrolls to that field.
        for ((fix, target) in listOf<Pair<() -> Any, View>>(
            {} to form.firstNameInput,
            { form.firstNameInput.setText("Jane") } to form.relationshipInput,
            { picked(form.relationshipInput, "Child") } to form.ssnInput,
            { form.ssnInput.setText("123-45-6789") } to form.birthDateInput,
            { form.birthDateInput.performClick(); (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(1990, 0, 2); getButton(AlertDialog.BUTTON_POSITIVE).performClick() } } to form.addressInput,
            { form.address2Input.setText("") } to form.cityInput,
            { form.cityInput.setText("Austin") } to form.stateInput,
            { picked(form.stateInput, "Texas") } to form.zipInput,
        )) {
            fix()
            save()
            // The scroll range is content height minus viewport height, and the expected scroll is
            // capped at it. A field 900 down in content 1200 tall under a 470-high viewport gives
            // min(900, 730) = 730.
            val range = form.scrollView.getChildAt(0).height - form.scrollView.height
            assertEquals(minOf(target.y.roundToInt(), range), form.scrollView.scrollY)
        }
        assertEquals(listOf("Child", "01/02/1990", "TX"), listOf(form.relationshipInput, form.birthDateText, form.stateInput).map { it.text.toString() })
        form.zipInput.setText("73301")
        // A five-digit ZIP fixes the last error, so the save reports no errors.
        assertEquals(emptyList<Any>(), save())
    }
}
