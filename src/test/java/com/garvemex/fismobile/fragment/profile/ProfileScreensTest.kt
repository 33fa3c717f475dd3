/*
 * Tests the profile screens in the main activity against the stub server. It covers the contact
 * and address form with its field errors, and changing the reimbursement method behind a code step
 * or a permission block. It also covers the bank account forms with their validation dialog and
 * amounts, and the account switch view model on its own. Tests edit the stub's profile map before
 * openProfile() to set what the app loads, then read it again to see what was saved. Navigation
 * goes either through clicks or straight to a destination with activity.navigate, and at() checks
 * where it landed.
 */
package com.garvemex.fismobile.fragment.profile

import android.app.AlertDialog
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.profile.AccountFormViewModel
import app.profile.AccountSwitchViewModel
import app.profile.dependents.DependentClickDispatcher
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityMain
import com.garvemex.fismobile.repository.model.account.Account
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import com.garvemex.fismobile.view.GridSelectableView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import results.ResultKeys
import testsupport.StubBackend
import testsupport.enterCode
import testsupport.idle
import testsupport.signIn
import testsupport.typeBankAccount
import testsupport.waitFor

/** The profile's screens in the main activity: contact and address form, reimbursement method, bank account forms. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @get:Rule val backend = StubBackend()
    private lateinit var activity: ActivityMain

    @Suppress("UNCHECKED_CAST")
    private val profile get() = ((backend.server.data()["profile"] as Map<String, Any>)["users"] as Map<String, MutableMap<String, Any?>>).getValue("jdoe")
    /**
     * Throws while the profile holds no bank account, so read it only once a form has saved one.
     */
    private val bankAccount get() = profile["bankAccount"] as Map<*, *>
    private fun at(id: Int) = activity.navController.currentDestination?.id == id
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick().also { idle() }
    /**
     * root defaults to the whole window; pass billing or shipping to reach a field id that both
     * address blocks share.
     */
    private fun type(id: Int, value: String, root: View = activity.window.decorView) = root.requireViewById<EditText>(id).setText(value)
    private fun error(id: Int, root: View = activity.window.decorView) = root.requireViewById<TextView>(id).error?.toString()
    private fun string(id: Int) = activity.getString(id)
    private val dialog get() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    /**
     * True only while the latest dialog is open and has the validation title; false when no dialog
     * exists yet, so waitFor can poll it.
     */
    private fun validationDialogShows() =
        (ShadowAlertDialog.getLatestAlertDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { shadowOf(it).title?.toString() } == string(R.string.bank_account_validation_title)
    /**
     * The billing and shipping blocks reuse the same field ids, so lookups go through these roots.
     */
    private val billing get() = activity.requireViewById<View>(R.id.billing_address)
    private val shipping get() = activity.requireViewById<View>(R.id.shipping_address)

    /** Home, the profile menu, then its personal information once the profile has loaded. */
    private fun openProfile() {
        activity = backend.signIn()
        click(R.id.profile_button)
        activity.requireViewById<LinearLayout>(R.id.profile_actions).getChildAt(0).performClick()
        // The email field filling in marks the profile as loaded.
        waitFor { activity.findViewById<EditText>(R.id.email_input)?.text?.isNotEmpty() == true }
    }

    private fun openMethods() {
        // Goes straight to the reimbursement graph, skipping the code step that the edit button
        // asks for.
        activity.navigate(R.id.edit_profile_reimbursement_graph)
        idle()
    }

    /**
     * As the tests use it, index 0 is direct deposit and index 1 is check.
     */
    private fun chooseMethod(index: Int) {
        activity.requireViewById<GridSelectableView>(R.id.reimbursement_methods).getChildAt(index).performClick()
        click(R.id.continue_button)
    }

    /**
     * Takes (confirm, number) but passes them to typeBankAccount as (number, confirm); the
     * defaults are equal, so both fields agree unless confirm is given.
     */
    private fun fillAccount(confirm: String = "987654321", number: String = "987654321") {
        activity.typeBankAccount(number, confirm)
        click(R.id.submit_button)
    }

    @Test
    fun formIsFilledFromTheProfileAndSavedWithShippingOnlyWhenItDiffers() {
        openProfile()
        assertEquals("jdoe@example.com", activity.requireViewById<EditText>(R.id.email_input).text.toString())
        assertEquals("Texas", billing.requireViewById<Spinner>(R.id.state_spinner).selectedItem)
        // The shipping block starts hidden.
        assertFalse(shipping.isVisible)
        assertEquals(string(R.string.reimbursement_method_direct_deposit), activity.requireViewById<TextView>(R.id.reimbursement_method).text)
        type(R.id.email_input, "john@example.com")
        // Text typed into the hidden shipping block is not sent: the profile keeps same-as-billing
        // true and no shipping line.
        type(R.id.address_line1, "4 Oak Ave", shipping)
        click(R.id.save_button)
        waitFor { profile["email"] == "john@example.com" }
        assertEquals(true, profile["isShippingAddressSameAsBilling"])
        assertNull(profile["shippingAddressLine1"])
        // Checking the box makes shipping count; item 44 of the state spinner saves as TX.
        activity.requireViewById<CheckBox>(R.id.shipping_differs).isChecked = true
        type(R.id.address_line1, "4 Oak Ave", shipping)
        type(R.id.city_input, "Dallas", shipping)
        type(R.id.zip_input, "75001", shipping)
        shipping.requireViewById<Spinner>(R.id.state_spinner).setSelection(44)
        click(R.id.save_button)
        waitFor { profile["shippingAddressLine1"] == "4 Oak Ave" }
        assertEquals(false, profile["isShippingAddressSameAsBilling"])
        assertEquals("TX", profile["shippingAddressState"])
    }

    @Test
    fun formRulesShowTheirErrorTexts() {
        openProfile()
        // Empty email, address and zip each put their own error text on their field, and the
        // hidden shipping block gets none.
        type(R.id.email_input, "")
        type(R.id.address_line1, "", billing)
        type(R.id.zip_input, "", billing)
        click(R.id.save_button)
        assertEquals(string(R.string.edit_profile_validation_email_required), error(R.id.email_input))
        assertEquals(string(R.string.dependent_editor_error_address_required), error(R.id.address_line1, billing))
        assertEquals(string(R.string.dependent_editor_error_zip_empty), error(R.id.zip_input, billing))
        assertNull(error(R.id.address_line1, shipping))
        // Second round: a malformed email, an address with "!", a three-character zip and an empty
        // but now shown shipping block give the invalid and required texts.
        type(R.id.email_input, "jdoe@")
        type(R.id.address_line1, "12 Oak St!", billing)
        type(R.id.zip_input, "733", billing)
        activity.requireViewById<CheckBox>(R.id.shipping_differs).isChecked = true
        click(R.id.save_button)
        assertEquals(string(R.string.edit_profile_validation_email_invalid), error(R.id.email_input))
        assertEquals(string(R.string.dependent_editor_error_address_invalid_digits), error(R.id.address_line1, billing))
        assertEquals(string(R.string.dependent_editor_error_zip_5_char), error(R.id.zip_input, billing))
        assertEquals(string(R.string.dependent_editor_error_shipping_address_required), error(R.id.address_line1, shipping))
        // The shipping state error shows on its own state_error view rather than on the spinner.
        assertEquals(string(R.string.dependent_editor_error_shipping_state_required), error(R.id.state_error, shipping))
        // A save with errors sends nothing, so the server's email is unchanged.
        assertEquals("jdoe@example.com", profile["email"])
    }

    @Test
    fun reimbursementMethodIsChangedBehindACode() {
        openProfile()
        // The edit button asks for a code first; once it is entered, the selector opens.
        click(R.id.edit_reimbursement_button)
        waitFor { at(R.id.two_factor_select_code_delivery_fragment) }
        backend.enterCode(activity)
        waitFor { at(R.id.fragment_reimbursement_method_selector) }
        // Picking check saves CHECK and returns to edit profile, whose label then updates.
        chooseMethod(1)
        waitFor { at(R.id.edit_profile_fragment) && profile["reimbursementMethod"] == "CHECK" }
        waitFor { activity.requireViewById<TextView>(R.id.reimbursement_method).text == string(R.string.reimbursement_method_check) }
    }

    @Test
    fun reimbursementMethodNeedsItsPermissions() {
        // With only the view permission, the edit button leads to the unable-to-proceed screen
        // instead of the code steps.
        profile["permissions"] = listOf("ViewDirectDepositInfo")
        openProfile()
        click(R.id.edit_reimbursement_button)
        assertTrue(at(R.id.two_factor_unable_proceed_fragment))
        assertEquals(string(R.string.mfa_error_for_edit_your_reimbursement_method), activity.requireViewById<TextView>(R.id.unable_message).text)
        click(R.id.unable_back_button)
        assertTrue(at(R.id.edit_profile_fragment))
        // Reaching the selector directly, choosing direct deposit keeps the selector showing and
        // opens an error dialog.
        openMethods()
        chooseMethod(0)
        assertTrue(at(R.id.fragment_reimbursement_method_selector))
        assertEquals(string(R.string.edit_profile_reimb_method_direct_deposit_error), ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).message })
    }

    @Test
    fun continueWithNoMethodChosenDoesNothing() {
        // With no saved method, none is preselected, so continue neither navigates, nor shows the
        // spinner, nor saves.
        profile.remove("reimbursementMethod")
        openProfile()
        openMethods()
        click(R.id.continue_button)
        assertTrue(at(R.id.fragment_reimbursement_method_selector) && !activity.requireViewById<View>(R.id.spinner).isVisible)
        assertNull(profile["reimbursementMethod"])
    }

    @Test
    fun newDirectDepositAccountIsValidated() {
        // Starting from check means choosing direct deposit opens the new account form.
        profile["reimbursementMethod"] = "CHECK"
        openProfile()
        // Form state of the activity-scoped view model, kept to show that the method is still
        // CHECK while the new account awaits validation.
        val editForm = ViewModelProvider(activity)[AccountFormViewModel::class.java].formState
        openMethods()
        chooseMethod(0)
        assertTrue(at(R.id.profile_withdrawal_account_fragment))
        assertTrue(shadowOf(activity.requireViewById<View>(R.id.submit_button)).onClickListener is DependentClickDispatcher)
        // A confirm number that differs in its last digit shows the mismatch message.
        fillAccount(confirm = "987654320")
        assertEquals(string(R.string.withdrawal_error_account_mismatch), shadowOf(dialog).message)
        fillAccount()
        // Matching numbers save the account and open the validation dialog.
        waitFor { bankAccount["accountNumber"] == "987654321" && validationDialogShows() }
        assertEquals(ReimbursementMethod.CHECK, editForm.reimbursementMethod)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(at(R.id.fragment_account_validation))
        // Entering the two amounts marks the account validated and returns to the selector, with a
        // validation result in the current back stack entry's saved state.
        type(R.id.first_amount, "0.12")
        type(R.id.second_amount, "0.34")
        click(R.id.validate_button)
        waitFor { at(R.id.fragment_reimbursement_method_selector) }
        assertEquals(true, bankAccount["validated"])
        assertTrue(activity.navController.currentBackStackEntry!!.savedStateHandle.contains(ResultKeys.VALIDATION_RESULT))
    }

    @Test
    fun validationLaterReturnsToTheProfile() {
        openProfile()
        openMethods()
        chooseMethod(0)
        val number = activity.requireViewById<EditText>(R.id.account_number_field)
        // Focusing the number field switches it to show its characters.
        number.onFocusChangeListener.onFocusChange(number, true)
        assertTrue(number.transformationMethod is HideReturnsTransformationMethod)
        fillAccount()
        waitFor { bankAccount["accountNumber"] == "987654321" && validationDialogShows() }
        // The negative button puts validation off: it returns to edit profile and leaves the
        // account not validated.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(at(R.id.edit_profile_fragment))
        assertEquals(false, bankAccount["validated"])
    }

    @Test
    fun withdrawalAccountFormsOfBillPayAndOpportunities() {
        openProfile()
        // The edit withdrawal form saves and returns to edit profile.
        activity.navigate(R.id.edit_withdrawal_account_fragment)
        idle()
        fillAccount()
        waitFor { at(R.id.edit_profile_fragment) && bankAccount["accountNumber"] == "987654321" }
        // The opportunity withdrawal form saves too and offers validation; declining returns to
        // edit profile.
        activity.navigate(R.id.opportunity_withdrawal_account_fragment)
        idle()
        fillAccount("555000111", "555000111")
        waitFor { bankAccount["accountNumber"] == "555000111" && validationDialogShows() }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(at(R.id.edit_profile_fragment))
    }

    @Test
    fun accountSelectorShowsForMoreThanOneAccountUnlessAllAreShown() {
        // The selector shows only with two or more accounts, and the show-all flag hides it again;
        // the second account is a copy that differs only in its flex account id.
        val viewModel = AccountSwitchViewModel()
        val account = Account("HSA-1", "HSA")
        assertFalse(viewModel.showAccountSelector.get())
        viewModel.accounts.set(listOf(account))
        assertFalse(viewModel.showAccountSelector.get())
        viewModel.accounts.set(listOf(account, account.copy(flexAccountId = "FSA-1")))
        assertTrue(viewModel.showAccountSelector.get())
        viewModel.showAllAccountsFlag.set(true)
        assertFalse(viewModel.showAccountSelector.get())
    }
}
