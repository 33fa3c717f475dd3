/*
 * Routes a click to one of many fragment-specific behaviours, chosen by the integer action code
 * given at construction. Each branch casts the held fragment to the concrete type that its code
 * expects. Most branches do one or more of four things: navigate through the FragmentExtensions
 * helpers, show a dialog on the base activity, log an analytics event, or launch a command object
 * on a view model's launcher inside its viewModelScope. The listener holds only the fragment and
 * the code. A mismatch between the two surfaces as a ClassCastException at click time, not at
 * construction.
 */
package app.click

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvent as AnalyticsEvents
import analytics.AnalyticsLogger
import analytics.PrescriptionSavingsParams
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.FindLocationFragment
import com.garvemex.fismobile.fragment.account.AccountsFragment
import com.garvemex.fismobile.fragment.billpay.WithdrawalAccountFragment
import com.garvemex.fismobile.fragment.cards.RequestCardConfirmFragment
import com.garvemex.fismobile.fragment.care.QuanoTixFragment
import com.garvemex.fismobile.fragment.care.SearchFormFragment
import com.garvemex.fismobile.fragment.conditions.ChronicConditionsSelectorFragment
import com.garvemex.fismobile.fragment.contribution.ContributionPreviewFragment
import com.garvemex.fismobile.fragment.contribution.MakeContributionFragment
import com.garvemex.fismobile.fragment.drugs.DrugSearchFragment
import com.garvemex.fismobile.fragment.eligibility.CheckEligibilityFragment
import com.garvemex.fismobile.fragment.login.ForgotUsernameFragment
import com.garvemex.fismobile.fragment.login.LandingFragment
import com.garvemex.fismobile.fragment.medicinecabinet.AddPrescriptionFragment
import com.garvemex.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment
import com.garvemex.fismobile.fragment.medicinecabinet.PrescriptionDetailsFragment
import com.garvemex.fismobile.fragment.onboarding.AlmostDoneDialogFragment
import com.garvemex.fismobile.fragment.onlinerepayment.OnlineRepaymentFragment
import com.garvemex.fismobile.fragment.onlinerepayment.OnlineRepaymentPayFragment
import com.garvemex.fismobile.fragment.onlinerepayment.OnlineRepaymentPayPreviewFragment
import com.garvemex.fismobile.fragment.opportunities.AddEmailAddressSuccessFragment
import com.garvemex.fismobile.fragment.opportunities.AddMobilePhoneSuccessFragment
import com.garvemex.fismobile.fragment.opportunities.InsuranceProviderFragment
import com.garvemex.fismobile.fragment.prescription.PrescriptionSavingsFragment
import com.garvemex.fismobile.fragment.profile.EditDependentFragment
import com.garvemex.fismobile.repository.model.contributions.PendingContributionYearEnumeration
import com.garvemex.fismobile.view.GridSelectableView
import contributions.SubmitContribution
import dates.DateFormats
import dependents.DependentError
import dependents.ValidateDependent
import dialog.OptionsDialogFragment as ActionDialog
import fragments.FormFragment
import navargs.AccountFormArgs
import app.camera.RadiusObserver
import org.threeten.bp.format.DateTimeFormatter
import payment.PaySubmitCallback
import pickers.OptionsDialog
import prescriptions.AddPrescription
import prescriptions.ModifyPrescription
import prescriptions.PrescriptionMode
import account.preferences.AccountPreferencesFragment
import account.preferences.AutoReimbursementFragment
import account.preferences.BeneficiariesFragment
import account.preferences.OpenSamlLoginAction
import account.preferences.ScrollingFragment
import account.preferences.SelectionDispatchAction
import account.preferences.TrackerFragment
import account.preferences.AddContingentChoiceAction
import account.preferences.AddFirstBeneficiaryChoiceAction
import account.preferences.AddPrimaryChoiceAction
import repayments.OnlineRepaymentViewModel
import repayments.PartPayment
import repayments.PayTransaction
import util.FragmentExtensions
import java.util.Locale

/**
 * Click handler shared by several fragments; [action] selects what a click on [fragment] does.
 */
class FragmentClickListener(
        val fragment: Fragment,
        val action: Int
) : View.OnClickListener {

    /**
     * Dispatches on action alone. Only the card-confirm branch reads the clicked view, taking the
     * user's choice from its tag. Codes without a branch of their own, including EDIT_SAVE, fall
     * through to the final dependent-form validation branch.
     */
    override fun onClick(view: View) {
        when (action) {
            // Closing does not pop directly. Instead, this fragment's NavController is handed to
            // the navigation view model's handleClose.
            FIND_LOCATIONS -> {
                with(fragment as FindLocationFragment) {
                    navigationViewModel().handleClose(FragmentExtensions.navController(this))
                }
            }

            // This fragment does not act on the click itself. Its parent must be an
            // AccountPreferencesFragment, which receives the click through onChildClick, and any
            // other parent fails the cast.
            AUTO_REIMBURSEMENT -> {
                with(fragment as AutoReimbursementFragment) {
                    (parentFragment as AccountPreferencesFragment).onChildClick(this)
                }
            }
            // The fragment's current account is wrapped in AccountFormArgs and turned into a
            // bundle, so the account form destination receives that account as its arguments.
            ADD_ACCOUNT -> {
                with(fragment as ScrollingFragment) {
                    FragmentExtensions.navigate(this, R.id.hsa_contributions_account_form_fragment,
                            AccountFormArgs(account = account).toBundle()
                    )
                }
            }

            // The dialog lists "no" then "yes", and the chosen answer goes to OpenSamlLoginAction,
            // which wraps this fragment.
            REWARD_BUTTON -> {
                with(fragment as TrackerFragment) {
                    // Skips the dialog while the fragment has no activity, because both the base
                    // activity lookup and getString need one.
                    if (activity != null) {
                        FragmentExtensions.baseActivity(this).showDialog(ActionDialog.newInstance(getString(R.string.connected_cash_rewards_dialog_text), null,
                                arrayOf(getString(R.string.no), getString(R.string.yes)), callback = OpenSamlLoginAction(this)), true)
                    }
                }
            }

            // Switches both shortcut icons to their white drawables, then applies the accounts UTM
            // string on the main activity.
            SELECT_ACCOUNT -> {
                with(fragment as AccountsFragment) {
                    // A null binding silently skips both icon updates, but the UTM value is still
                    // applied.
                    binding?.cbAccounts?.fsaStoreImage?.setImageResource(R.drawable.ic_fsa_store_white)
                    binding?.cbAccounts?.hsaTransactionsImage?.setImageResource(R.drawable.ic_hsa_trans_white_circle)

                    (FragmentExtensions.mainActivity(this)).applyUtm(getString(R.string.utm_accounts))
                }
            }
            // Which options the dialog offers depends on how many primary and contingent
            // beneficiaries already exist, and the chosen callback action matches that option
            // list.
            ADD_BENEFICIARY -> {
                with(fragment as BeneficiariesFragment) {
                    // With neither kind present, only "primary" and "cancel" are offered, handled
                    // by AddFirstBeneficiaryChoiceAction.
                    if (hasPrimaryBeneficiaries ||
                            hasContingentBeneficiaries) {
                        // Primary at 3 or more and contingent at 2 or fewer offers only
                        // "secondary". For example, primaryCount 3 and contingentCount 1 lands
                        // here.
                        if (primaryCount != null && primaryCount!! >= 3 &&
                                contingentCount != null && contingentCount!! <= 2) {
                            FragmentExtensions.baseActivity(this).showDialog(ActionDialog.newVerticalList(arrayOf(getString(R.string.secondary),
                                    getString(R.string.cancel)), ActionDialog.Orientation.VERTICAL, AddContingentChoiceAction(this)), true)
                        } else if (primaryCount != null && primaryCount!! <= 2 &&
                                contingentCount != null && contingentCount!! >= 3) {
                            // The mirror case, primary at 2 or fewer and contingent at 3 or more,
                            // offers only "primary". For example, counts of 2 and 4 land here.
                            FragmentExtensions.baseActivity(this).showDialog(ActionDialog.newVerticalList(arrayOf(getString(R.string.primary),
                                    getString(R.string.cancel)), ActionDialog.Orientation.VERTICAL, AddPrimaryChoiceAction(this)), true)
                        } else {
                            // Every other mix offers both kinds. This includes a null count, or
                            // both counts at 3 or more, such as 3 and 3.
                            FragmentExtensions.baseActivity(this).showDialog(ActionDialog.newVerticalList(arrayOf(getString(R.string.primary),
                                    getString(R.string.secondary), getString(R.string.cancel)), ActionDialog.Orientation.VERTICAL, SelectionDispatchAction(this)), true)
                        }
                    } else {
                        FragmentExtensions.baseActivity(this).showDialog(ActionDialog.newVerticalList(arrayOf(getString(R.string.primary),
                                getString(R.string.cancel)), ActionDialog.Orientation.VERTICAL, AddFirstBeneficiaryChoiceAction(this)), true)
                    }
                }
            }

            BENEFITS_WITHDRAWAL -> {
                with(fragment as WithdrawalAccountFragment) {
                    // All work for the withdrawal step is delegated to the fragment's proceed().
                    proceed()
                }
            }
            REQUEST_CARD_CONFIRM -> {
                with(fragment as RequestCardConfirmFragment) {
                    // The clicked view's tag carries the choice. A view whose tag is not a
                    // GridSelectionItem yields null, and then only the analytics event happens.
                    val selection = view.tag as? GridSelectableView.GridSelectionItem
                    val model = viewModel.cardAccount
                    // Logged before the null checks, so the event is recorded even when nothing
                    // else happens.
                    AnalyticsLogger.logEvent(FragmentExtensions.baseActivity(this).analytics, AnalyticsEvents.EVENT_CARD_REQUEST_CONFIRMED)
                    if (selection != null && model != null) {
                        // The hard cast requires value to hold a Boolean. True opens the cards
                        // screen, and false goes back through the activity.
                        if (selection.value as Boolean) {
                            println("Creating card for:" + model.flexKey)
                            FragmentExtensions.navigate(this, R.id.cards_fragment)
                        } else {
                            FragmentExtensions.baseActivity(this).onBackPressed()
                        }
                        // Clearing cardAccount after either choice means a repeated click finds
                        // model null and only logs the event.
                        viewModel.cardAccount = null
                    }
                }
            }
            FIND_CARE -> {
                with(fragment as QuanoTixFragment) {
                    // Both bundle values are plain Int resource ids: a string id under
                    // "buttonTitle" and a graph id under "returnDirection".
                    FragmentExtensions.navigate(this, R.id.insurance_carrier_graph,
                            bundleOf("buttonTitle" to R.string.find_care_back_to_find_care,
                                "returnDirection" to R.id.find_care_graph))
                }
            }
            BACK_TO_CARE_SEARCH_TYPE -> {
                with(fragment as SearchFormFragment) {
                    // Only the specialist and procedure care types navigate to the care-type
                    // search. Any other type, including a null careType, makes the click a no-op.
                    if (viewModel.careType.get() in listOf(QuanoTixFragment.CareType.SPECIALIST,
                            QuanoTixFragment.CareType.PROCEDURE)) {
                        FragmentExtensions.navigate(this, R.id.care_type_search_fragment)
                    }
                }
            }
            ADD_CONDITION -> {
                with(fragment as ChronicConditionsSelectorFragment) {
                    // Same close path as FIND_LOCATIONS: the NavController goes to handleClose on
                    // the navigation view model.
                    navigationViewModel().handleClose(FragmentExtensions.navController(this))
                }
            }
            SUBMIT_CHANGES -> {
                with(fragment as ContributionPreviewFragment) {
                    val model = viewModel
                    // Returns from onClick when no account is set, so no submission is launched.
                    val account = model.contribution.account.get() ?: return
                    // SubmitContribution runs on the view model's launcher in viewModelScope, so
                    // its work follows the view model's lifetime rather than the fragment view's.
                    model.launcher.launch(model.viewModelScope, SubmitContribution(model, account, null))
                }
            }
            MAKE_CONTRIBUTION -> {
                with(fragment as MakeContributionFragment) {
                    // Starts false and becomes true only on accepted paths. Each rejecting path
                    // shows its own error instead of navigating.
                    var isInputValid = false
                    val date = viewModel.contribution.contributionDate.get()
                    // A missing contribution date is accepted outright, as the final else shows.
                    if (date != null) {
                        // For any year other than the current one, isDateAllowed decides on the
                        // start of the chosen day. A rejection shows the date formatted as
                        // MM/dd/yyyy with Locale.US.
                        if (viewModel.contribution.contributionYear != PendingContributionYearEnumeration.CURRENT_YEAR) {
                            isInputValid = viewModel.isDateAllowed(date.atStartOfDay())
                            if (!isInputValid) {
                                FragmentExtensions.baseActivity(this).showError(getString(R.string.contribution_make_contribution_prior_date_err,
                                        DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).format(date)))
                            }
                        } else {
                            // For the current year, both values come from bounds. A null bounds
                            // makes them both null, and the date is then accepted by the else
                            // below.
                            val currentRange = viewModel.bounds?.currentYearRange
                            val currentBound = viewModel.bounds?.earliestContributionDate?.toLocalDate()
                            if (currentBound != null) {
                                // A known earliest date paired with a missing or empty range gets
                                // its own error and blocks navigation.
                                if (currentRange != null && !currentRange.isEmpty()) {
                                    // Membership uses the range's inclusive bounds.
                                    if (date in currentRange) {
                                        isInputValid = true
                                    } else {
                                        val formatter = DateFormats.DISPLAY_FORMATTER
                                        // The message shows earliestContributionDate as the lower
                                        // date and the range's endInclusive as the upper one. A
                                        // null end, or a null formatted result, is shown as an
                                        // empty string.
                                        FragmentExtensions.baseActivity(this).showError(getString(R.string.contribution_make_contribution_current_year_err,
                                                formatter.format(currentBound) ?: "",
                                                currentRange.endInclusive?.let { formatter.format(it) } ?: ""))
                                    }
                                } else {
                                    FragmentExtensions.baseActivity(this).showError(getString(R.string.contribution_make_contribution_dates_range_is_empty))
                                }
                            } else {
                                isInputValid = true
                            }
                        }
                    } else {
                        isInputValid = true
                    }

                    // Analytics and navigation to the preview happen only after validation passes.
                    if (isInputValid) {
                        AnalyticsLogger.logEvent(FragmentExtensions.baseActivity(this).analytics, AnalyticsEvents.EVENT_CONTRIBUTION_DETAILS_MAKE_CONTRIBUTION_CLICKED)
                        FragmentExtensions.navigate(this, R.id.contribution_preview_fragment)
                    }
                }
            }

            SEARCH_MEDICATION -> {
                with(fragment as DrugSearchFragment) {
                    // Opens the drug type search screen with no arguments.
                    FragmentExtensions.navigate(this, R.id.drug_type_search_fragment)
                }
            }
            CHECK_ELIGIBILITY -> {
                with(fragment as CheckEligibilityFragment) {
                    // The layout changes below run straight after this call and, in this code, do
                    // not depend on its result.
                    checkEligibility()
                    binding?.checkEligibilitySignIn?.let { FragmentExtensions.hide(it) }
                    binding?.checkEligibilityLayoutCreateAccount?.let { FragmentExtensions.hide(it) }
                    binding?.policyValue?.let { policy ->
                        val params = policy.layoutParams as LinearLayout.LayoutParams
                        params.topMargin = resources.getDimensionPixelSize(R.dimen.quad_margin)
                        policy.layoutParams = params
                    }
                }
            }
            FORGOT_USERNAME -> {
                with(fragment as ForgotUsernameFragment) {
                    // Navigates to the login problems screen.
                    FragmentExtensions.navigate(this, R.id.login_problems_fragment)
                }
            }
            SIGN_IN -> {
                with(fragment as LandingFragment) {
                    // Navigates to the sign-in screen.
                    FragmentExtensions.navigate(this, R.id.sign_in_fragment)
                }
            }
            ADD_PRESCRIPTION -> {
                with(fragment as AddPrescriptionFragment) {
                    // The form's mode picks the command. Any mode other than ADD or MODIFY makes
                    // the click a no-op.
                    when (viewModel.form.mode) {
                        PrescriptionMode.ADD -> {
                            val model = viewModel
                            // When toPrescription returns null, no command is launched.
                            model.form.toPrescription()?.let {
                                model.launcher.launch(model.viewModelScope, AddPrescription(model, it, null))
                            }
                        }
                        PrescriptionMode.MODIFY -> {
                            val model = viewModel
                            model.form.toPrescription()?.let {
                                // ModifyPrescription receives the same built prescription. Which
                                // record it targets comes from the form, for example the
                                // prescriptionId set by MODIFY_PRESCRIPTION.
                                model.launcher.launch(model.viewModelScope, ModifyPrescription(model, it, null))
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            SEARCH_PHARMACY -> {
                // A bare cast statement smart-casts the val fragment for the rest of this branch,
                // so later lines can use the concrete type.
                fragment as PharmacyNameSearchFragment
                // Shows the distance_list strings as radius options, passing the current radius.
                // The selection is observed with the fragment's viewLifecycleOwner, so the
                // observer is tied to the view's lifecycle.
                OptionsDialog.show(
                            fragment,
                            R.string.medicine_cabinet_radius,
                            R.string.medicine_cabinet_radius_template,
                            fragment.resources
                                    .getStringArray(R.array.distance_list).toList(),
                            fragment.viewModel.radius.get()
                    )
                    .selection()
                    .observe(fragment.viewLifecycleOwner, RadiusObserver(9, fragment))
            }

            MODIFY_PRESCRIPTION -> {
                with(fragment as PrescriptionDetailsFragment) {
                    // Copies the displayed prescription into the shared form and sets MODIFY mode.
                    // With no prescription, the form keeps its previous contents, but the event is
                    // still logged and navigation still happens.
                    viewModel.prescription?.run {
                        viewModel.form.also {
                            it.mode = PrescriptionMode.MODIFY
                            it.drug.set(this.drug)
                            it.days.set(this.days.toString())
                            // A null price becomes 0.0.
                            it.price.setAmount(this.price?.toDouble() ?: 0.0)
                            // The generic flag is a case-insensitive match of the drug type
                            // against "Generic". A null drug or null type gives false.
                            it.isGeneric.set(this.drug?.type?.equals("Generic", ignoreCase = true) ?: false)
                            it.prescriptionId = this.id
                        }
                    }
                    AnalyticsLogger.logEvent(FragmentExtensions.baseActivity(this).analytics, AnalyticsEvents.EVENT_MEDICINE_CABINET_MODIFY)
                    FragmentExtensions.navigate(this, R.id.add_prescription_fragment)
                }
            }
            ACTION_UPDATE_DATA -> {
                (fragment as AlmostDoneDialogFragment).run {
                    // Only pops this fragment's NavController back stack, with no other state
                    // change.
                    FragmentExtensions.navController(this)
                        .popBackStack()
                }
            }

            ACTION_ADD_TO_SCHEDULE -> {
                (fragment as FormFragment).run {
                    // onConfirm receives the NavController first, and only then is dismiss()
                    // called.
                    adapter.onConfirm(FragmentExtensions.navController(this))
                    dismiss()
                }
            }

            ACTION_PAY_MY_DUES -> {
                (fragment as OnlineRepaymentFragment).run {
                    viewModel.also {
                        // Replaces any earlier repayment with one for the full totalDue before the
                        // pay screen opens.
                        it.repayment = OnlineRepaymentViewModel.RepaymentAmount(it.totalDue)
                    }
                    FragmentExtensions.navigate(this, R.id.repayment_pay)
                }
            }

            ACTION_PAY_PART -> {
                (fragment as OnlineRepaymentPayFragment).run {
                    // Mutates the existing repayment's type to PART in place, then passes that
                    // type and its amount to updatePaySubmit along with a PaySubmitCallback for
                    // this fragment.
                    viewModel.repayment.paymentType = OnlineRepaymentViewModel.PaymentType.PART

                    updatePaySubmit(
                        viewModel.repayment.paymentType,
                        viewModel.repayment.amount(),
                        PaySubmitCallback(this)
                    )
                }
            }

            ACTION_SUBMIT_PAYMENT -> {
                (fragment as OnlineRepaymentPayPreviewFragment).run {
                    viewModel.also {
                        val launcher = it.launcher
                        // TRANSACTION launches PayTransaction. Every other type, including PART,
                        // launches PartPayment.
                        when (it.repayment.paymentType) {
                            OnlineRepaymentViewModel.PaymentType.TRANSACTION -> {
                                launcher.launch(it.viewModelScope, PayTransaction(it, null))
                            }
                            else -> {
                                launcher.launch(it.viewModelScope, PartPayment(it, null))
                            }
                        }
                    }
                }
            }

            ACTION_HOME_SCREEN -> {
                (fragment as AddEmailAddressSuccessFragment).run {
                    // Navigates to the home destination.
                    FragmentExtensions.navigate(this, R.id.home_fragment)
                }
            }

            ACTION_INSURANCE_PROVIDER_ITEM -> {
                (fragment as InsuranceProviderFragment).run {
                    // Same handleClose path as the other close actions.
                    navigationViewModel().handleClose(FragmentExtensions.navController(this))
                }
            }
            ACTION_NAVIGATION_HOME_FRAGMENT -> {
                (fragment as AddMobilePhoneSuccessFragment).run {
                    // Navigates to the home destination, as ACTION_HOME_SCREEN does for its own
                    // fragment type.
                    FragmentExtensions.navigate(this, R.id.home_fragment)
                }
            }

            ACTION_SAVING_CARD -> {
                (fragment as PrescriptionSavingsFragment).run {
                    // Each parameter calls selection.current() separately. A null anywhere in a
                    // chain gives that parameter null rather than skipping the event.
                    FragmentExtensions.baseActivity(this).analytics.log(
                        AnalyticsEvents.EVENT_FIND_GOOD_BUY_CLICK,
                        PrescriptionSavingsParams(
                            prescriptionDrugId = viewModel.selection.current()?.drug?.id,
                            distance = viewModel.selection.current()?.distance(),
                            longitude = viewModel.selection.current()?.pharmacy?.longitude,
                            latitude = viewModel.selection.current()?.pharmacy?.latitude
                        )
                    )
                    // Navigation happens after logging, whatever the selection held.
                    FragmentExtensions.navigate(this, R.id.goodbuy_saving_card_fragment)
                }
            }

            else -> {
                // Reached by EDIT_SAVE and by any code without its own branch. Every field is
                // checked and all errors are collected before anything is launched.
                with(fragment as EditDependentFragment) {
                    val model = viewModel
                    val errors = arrayListOf<DependentError>()
                    val form = model.form
                    form.phone.apply {
                        validate()
                        // A blank phone is accepted. Only a non-blank value that fails validation
                        // adds INVALID_PHONE.
                        if (!value().isNullOrBlank() && !isValid) {
                            errors += DependentError.INVALID_PHONE
                        }
                    }
                    // validate() must run on both address lines before their isValid flags and
                    // rules are read below.
                    val addr1 = form.address1.apply {
                        validate()
                    }
                    val addr2 = form.address2.apply {
                        validate()
                    }
                    // At most one address error is added, and an empty first line takes precedence
                    // over symbol errors in either line. Only the first line's NOT_BLANK rule is
                    // consulted, and a failure of some other rule adds nothing.
                    if (!addr1.isValid || !addr2.isValid) when {
                        !addr1.rule("NOT_BLANK").get() -> {
                            errors += DependentError.ADDRESS_EMPTY
                        }
                        !addr1.rule("ALLOWED_SYMBOLS_TAG").get() || !addr2.rule("ALLOWED_SYMBOLS_TAG").get() -> {
                            errors += DependentError.ADDRESS_INVALID_DIGITS
                        }
                    }
                    form.city.apply {
                        validate()
                        // NOT_BLANK is checked before ALLOWED_SYMBOLS_TAG, so one city error at
                        // most is added. For example, an empty city gives CITY_EMPTY only.
                        if (!isValid) when {
                            !rule("NOT_BLANK").get() -> {
                                errors += DependentError.CITY_EMPTY
                            }
                            !rule("ALLOWED_SYMBOLS_TAG").get() -> {
                                errors += DependentError.CITY_INVALID_DIGITS
                            }
                        }
                    }
                    // State is checked with isEmpty alone, without calling validate().
                    if (form.state.isEmpty()) {
                        errors += DependentError.STATE_EMPTY
                    }
                    form.zip.apply {
                        validate()
                        // An empty zip gives ZIP_EMPTY. A non-empty zip failing the ZIP rule gives
                        // ZIP_INVALID.
                        if (!isValid) when {
                            !rule("NOT_BLANK").get() -> {
                                errors += DependentError.ZIP_EMPTY
                            }
                            !rule("ZIP").get() -> {
                                errors += DependentError.ZIP_INVALID
                            }
                        }
                    }
                    // Shipping fields are checked only when hasShippingAddress is true, with the
                    // same precedence and one-error-per-field limit as the main address.
                    if (form.hasShippingAddress) {
                        val shipAddr1 = form.shippingAddress1.apply {
                            validate()
                        }
                        val shipAddr2 = form.shippingAddress2.apply {
                            validate()
                        }
                        if (!shipAddr1.isValid || !shipAddr2.isValid) when {
                            !shipAddr1.rule("NOT_BLANK").get() -> {
                                errors += DependentError.SHIPPING_ADDRESS_EMPTY
                            }
                            !shipAddr1.rule("ALLOWED_SYMBOLS_TAG").get() || !shipAddr2.rule("ALLOWED_SYMBOLS_TAG").get() -> {
                                errors += DependentError.SHIPPING_ADDRESS_INVALID_DIGITS
                            }
                        }
                        form.shippingCity.apply {
                            validate()
                            if (!isValid) when {
                                !rule("NOT_BLANK").get() -> {
                                    errors += DependentError.SHIPPING_CITY_EMPTY
                                }
                                !rule("ALLOWED_SYMBOLS_TAG").get() -> {
                                    errors += DependentError.SHIPPING_CITY_INVALID_DIGITS
                                }
                            }
                        }
                        // The shipping state, like the main state, is checked with isEmpty alone.
                        if (form.shippingState.isEmpty()) {
                            errors += DependentError.SHIPPING_STATE_EMPTY
                        }
                        form.shippingZip.apply {
                            validate()
                            if (!isValid) when {
                                !rule("NOT_BLANK").get() -> {
                                    errors += DependentError.SHIPPING_ZIP_EMPTY
                                }
                                !rule("ZIP").get() -> {
                                    errors += DependentError.SHIPPING_ZIP_INVALID
                                }
                            }
                        }
                    }
                    // errorList is cleared on every attempt, so errors from a previous save do not
                    // linger.
                    model.errorList.apply {
                        clear()
                        if (errors.isEmpty()) {
                            // Only an error-free form reaches ValidateDependent, launched on the
                            // view model's launcher in viewModelScope.
                            model.launcher.launch(model.viewModelScope, ValidateDependent(model, form, null))
                        } else {
                            // Errors are both published as an event and stored in errorList, in
                            // the order they were collected.
                            model.errorsEvent.publish(errors)
                            addAll(errors)
                        }
                    }
                    // The save event is logged whether or not validation passed.
                    AnalyticsLogger.logEvent(FragmentExtensions.baseActivity(this).analytics, AnalyticsEvents.EVENT_EDIT_DEPENDENT_ID_SAVE)
                }
            }
        }
    }

    /**
     * Each code is a distinct Int from 0 to 29. ACTION_INSURANCE_PROVIDER_ITEM (27) and
     * ACTION_NAVIGATION_HOME_FRAGMENT (26) are declared out of numeric order. EDIT_SAVE has no
     * branch in onClick and reaches the final else.
     */
    companion object {
        const val FIND_LOCATIONS = 0
        const val AUTO_REIMBURSEMENT = 1
        const val ADD_ACCOUNT = 2
        const val REWARD_BUTTON = 3
        const val SELECT_ACCOUNT = 4
        const val ADD_BENEFICIARY = 5
        const val BENEFITS_WITHDRAWAL = 6
        const val REQUEST_CARD_CONFIRM = 7
        const val FIND_CARE = 8
        const val BACK_TO_CARE_SEARCH_TYPE = 9
        const val ADD_CONDITION = 10
        const val SUBMIT_CHANGES = 11
        const val MAKE_CONTRIBUTION = 12
        const val SEARCH_MEDICATION = 13
        const val CHECK_ELIGIBILITY = 14
        const val FORGOT_USERNAME = 15
        const val SIGN_IN = 16
        const val ADD_PRESCRIPTION = 17
        const val SEARCH_PHARMACY = 18
        const val MODIFY_PRESCRIPTION = 19
        const val ACTION_UPDATE_DATA = 20
        const val ACTION_ADD_TO_SCHEDULE = 21
        const val ACTION_PAY_MY_DUES = 22
        const val ACTION_PAY_PART = 23
        const val ACTION_SUBMIT_PAYMENT = 24
        const val ACTION_HOME_SCREEN = 25
        const val ACTION_INSURANCE_PROVIDER_ITEM = 27
        const val ACTION_NAVIGATION_HOME_FRAGMENT = 26
        const val ACTION_SAVING_CARD = 28
        const val EDIT_SAVE = 29
    }
}
