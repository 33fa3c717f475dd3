/*
 * Routes one View click to one of many screen actions, chosen by the integer code given at
 * construction, so a single listener type serves many screens. The target is cast to the screen
 * type that the code expects, and a mismatched pair throws ClassCastException. onClick keeps no
 * state of its own: each branch reads the target's binding and view model, then logs analytics,
 * navigates, updates view model data, asks for runtime permissions or closes the screen. Any code
 * outside 0 to 28 falls through to the sign-up employee submit.
 */
package app.ui.listeners

import account.preferences.AccountSettingsFragment
import account.preferences.AutoPaymentFragment
import account.preferences.ScrollingFragment
import account.preferences.TrackerFragment
import analytics.AnalyticsEvent as AnalyticsEvents
import analytics.PrescriptionEvent
import analytics.ReviewEvent
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityWebView
import com.garvemex.fismobile.fragment.FindLocationFragment
import com.garvemex.fismobile.fragment.account.AccountsFragment
import com.garvemex.fismobile.fragment.cards.ReportLostStolenCardFragment
import com.garvemex.fismobile.fragment.care.SearchFormFragment
import com.garvemex.fismobile.fragment.contribution.MakeContributionFragment
import com.garvemex.fismobile.fragment.expense.EligibleExpensesFragment
import com.garvemex.fismobile.fragment.home.HomeFragment
import com.garvemex.fismobile.fragment.login.LandingFragment
import com.garvemex.fismobile.fragment.medicinecabinet.AddPrescriptionFragment
import com.garvemex.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment
import com.garvemex.fismobile.fragment.medicinecabinet.PrescriptionDetailsFragment
import com.garvemex.fismobile.fragment.onlinerepayment.OnlineRepaymentPayFragment
import com.garvemex.fismobile.fragment.opportunities.AddEmailAddressFragment
import com.garvemex.fismobile.fragment.opportunities.AddMobilePhoneFragment
import com.garvemex.fismobile.fragment.opportunities.ConfirmInsuranceProviderFragment
import com.garvemex.fismobile.fragment.prescription.PrescriptionSavingsFragment
import com.garvemex.fismobile.fragment.profile.EditDependentFragment
import com.garvemex.fismobile.fragment.providers.ProviderDetailsFragment
import com.garvemex.fismobile.fragment.signup.SignUpConfirmationFragment
import com.garvemex.fismobile.fragment.signup.SignUpEmployeeFragment
import com.garvemex.fismobile.repository.model.InternalCredentials
import com.garvemex.fismobile.repository.model.account.AutoPaymentType
import com.garvemex.fismobile.viewmodel.ProviderListItem
import contribution.ContributionFragment
import contributiongraph.ContributionGraphArgs
import credentials.CredentialsFragment
import dialogs.showPairSelectionDialog
import dialogs.showSelectionDialog
import androidx.core.view.WindowCompat
import landing.LanguageSelectionListener
import opportunity.ContactFragment
import payment.PaymentCallback
import repayment.RepaymentModel
import sheets.MessageSheet
import sheets.OptionsSheet
import util.CredentialUtils
import util.credentialsKey
import androidx.navigation.fragment.findNavController
import util.mainHandler
import util.navigate
import util.requireBaseFragment
import util.setVisible

/**
 * Click listener shared by several screens: [kind] selects the action and
 * [target] is the screen the action runs on.
 */
class ClickRouter(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * The clicked view itself is read only by the pharmacy branch, which takes the chosen item
     * from its tag; every other branch works on target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as com.garvemex.fismobile.activity.ActivityLogin
                fragment.onBackPressed()
            }
            1 -> {
                val fragment = target as com.garvemex.fismobile.activity.ActivityOnboarding
                fragment.onBackPressed()
            }
            2 -> {
                ActivityWebView.close(target as ActivityWebView)
            }
            3 -> {
                val fragment = target as FindLocationFragment
                // Permission is requested only when location is off or not granted and the
                // current-location switch is also unchecked; a checked switch skips the request
                // and goes on to load.
                val locationEnabled = fragment.isLocationEnabled()
                if (!locationEnabled || !fragment.locationPermissions.isGranted()) {
                    val useCurrentLocation = fragment.binding?.locationSwitch?.isChecked == true
                    if (!useCurrentLocation) {
                        val permList = listOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ).toTypedArray()
                        // The request code lets the permission result be matched in the host's
                        // callback, and the early return stops loading until that result arrives.
                        ActivityCompat.requestPermissions(fragment.requireBaseFragment(), permList, 802)
                        return
                    }
                }
                fragment.locationPermissions.onGranted()
                val viewModel = fragment.viewModel
                // Example: with the switch checked and location off, showMap is false; with the
                // switch unchecked it is true whatever the location state.
                val showMap = fragment.binding?.locationSwitch?.isChecked != true || fragment.isLocationEnabled()
                viewModel.loadNearby(showMap)
            }
            4 -> {
                val fragment = target as AutoPaymentFragment
                val account = fragment.viewModel.account
                val viewModel = fragment.viewModel
                // A null binding or switch counts as unchecked, so that case sends OPT_OUT.
                val isChecked = fragment.binding?.autoPaymentSwitch?.isChecked == true
                val newType = if(isChecked) AutoPaymentType.OPT_IN else AutoPaymentType.OPT_OUT
                viewModel.updateAutoPayment(account, newType)
            }
            5 -> {
                val fragment = target as ScrollingFragment
                // The event is logged before navigation, so it is recorded even if the navigation
                // fails.
                fragment.requireBaseFragment().tracker.log(AnalyticsEvents.MAKE_CONTRIBUTION)
                val account = fragment.account
                fragment.navigate(R.id.make_contribution_graph, ContributionGraphArgs(account).toBundle())
            }
            6 -> {
                val fragment = target as TrackerFragment
                fragment.binding?.detailsList?.let {
                    // Flips the details list between visible and hidden on each click.
                    it.setVisible(it.visibility != View.VISIBLE)
                }
                fragment.binding?.let {
                    it.expandIcon?.let { iv ->
                        val isExpanded = it.detailsList?.visibility == View.VISIBLE
                        val drawable = if (isExpanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
                        iv.setImageResource(if (isExpanded) drawable else drawable)
                    }
                }
            }
            7 -> {
                val fragment = target as AccountSettingsFragment
                val viewModel = fragment.viewModel
                val account = fragment.account
                viewModel.updateAccount(account)
            }
            8 -> {
                val fragment = target as AccountsFragment
                // An invisible header content marks the first load as over before the forced
                // refresh below.
                if (fragment.binding?.header?.content?.visibility == View.INVISIBLE) {
                    HomeFragment.isFirstLoad = false
                }
                // The refresh flag is set before reload so that the reload can see it.
                HomeFragment.forceRefresh = true
                fragment.reload()
            }
            9 -> {
                val fragment = target as CredentialsFragment
                // A null password is stored as an empty string instead of being skipped.
                val creds = InternalCredentials(fragment.viewModel.password.get() ?: "")
                // Credentials are saved before the permission check, so they persist whether or
                // not the permission is later granted.
                CredentialUtils.save(fragment.requireContext(), credentialsKey(fragment.viewModel.login), creds, true)
                // Chooses USE_BIOMETRIC on API 28 and up and USE_FINGERPRINT on API 23 to 27; if
                // the check fails it requests that permission with code 801, otherwise it invokes
                // the callback when one is set.
                if (ContextCompat.checkSelfPermission(fragment.requireBaseFragment(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Manifest.permission.USE_BIOMETRIC else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Manifest.permission.USE_FINGERPRINT else "") != PackageManager.PERMISSION_GRANTED) {
                    val permissionNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Manifest.permission.USE_BIOMETRIC else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Manifest.permission.USE_FINGERPRINT else ""
                    ActivityCompat.requestPermissions(fragment.requireBaseFragment(), arrayOf(permissionNeeded), 801)
                } else fragment.onPermissionGranted?.invoke()
                // The sheet is dismissed on both paths, right after the request is issued or the
                // callback has run.
                fragment.dismiss()
            }
            10 -> {
                val fragment = target as ReportLostStolenCardFragment
                fragment.requireBaseFragment().tracker.log(AnalyticsEvents.REPORT_LOST_CARD)
                val viewModel = fragment.viewModel
                val cardViewModel = fragment.cardItemViewModel
                // first() throws NoSuchElementException when reasons is empty, and only the first
                // reason's selection reaches reportCard.
                val firstSelected = fragment.reasons.first().isSelected
                viewModel.reportCard(cardViewModel, firstSelected)
            }
            11 -> {
                val fragment = target as SearchFormFragment
                val searchDistanceOptions = fragment.resources.getStringArray(R.array.care_distance_list).toList()
                // The current distance index is passed in so the dialog opens with it preselected.
                val instance = showSelectionDialog(fragment, R.string.find_care_search_distance, R.string.distance_template, searchDistanceOptions, fragment.viewModel.distanceIndex.get())
                // The observer is bound to the view lifecycle, so selections stop updating the
                // view model once the view is destroyed.
                instance.selection.observe(fragment.viewLifecycleOwner, Observer { position ->
                    fragment.viewModel.distanceIndex.set(position)
                })
            }
            12 -> {
                val fragment = target as MakeContributionFragment
                fragment.requireBaseFragment().tracker.log(AnalyticsEvents.CONTRIBUTION_DATE)
                fragment.navigate(R.id.contribution_date_fragment)
            }
            13 -> {
                val fragment = target as ContributionFragment
                // A checked box counts only while its row is visible, so a hidden but checked
                // option gives false.
                val includeMedical = fragment.binding?.optionRow?.visibility == View.VISIBLE && fragment.binding?.optionCheckBox?.isChecked == true
                // A null adapter sends an empty account list rather than skipping the update.
                fragment.viewModel.updateContributions(fragment.dependentAdapter?.selectedAccounts ?: emptyList(), includeMedical)
            }
            14 -> {
                val fragment = target as MessageSheet
                fragment.dismiss()
            }
            15 -> {
                val fragment = target as EligibleExpensesFragment
                // The removal is posted to the main handler so it runs after the current click
                // dispatch, and commitAllowingStateLoss lets it commit even after the state has
                // been saved.
                mainHandler.post { fragment.requireFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss() }
            }
            16 -> {
                val fragment = target as LandingFragment
                val window = fragment.requireActivity().window
                window?.let {
                    // The window is restyled before the language sheet is presented.
                    it.statusBarColor = Color.WHITE

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowCompat.setDecorFitsSystemWindows(it, false)
                    } else {
                        WindowCompat.setDecorFitsSystemWindows(it, false)
                    }
                }

                // Offers three languages in the order en, es, fr, and LanguageSelectionListener
                // receives the fragment to act on the choice.
                fragment.requireBaseFragment().present(OptionsSheet.newInstance(arrayOf(fragment.getString(R.string.language_en), fragment.getString(R.string.language_es), fragment.getString(R.string.language_fr)),
                    OptionsSheet.Orientation.VERTICAL, LanguageSelectionListener(fragment)) , true)
            }
            17 -> {
                val fragment = target as AddPrescriptionFragment
                // Logs the dosage, the selected drug's ndc and the pharmacy name; ndc is null when
                // no drug is selected.
                fragment.requireBaseFragment().tracker.log(AnalyticsEvents.ADD_PRESCRIPTION, PrescriptionEvent(fragment.viewModel.form.dosage.value,fragment.viewModel.form.drug.get()?.ndc,fragment.viewModel.form.pharmacyName.get()))
                fragment.navigate(R.id.medicine_cabinet_fragment)
            }
            18 -> {
                val fragment = target as PharmacyNameSearchFragment
                // The clicked view's tag must hold a ProviderListItem, or this cast throws.
                val item = view.tag as ProviderListItem
                val tracker = fragment.requireBaseFragment().tracker
                val event = AnalyticsEvents.SELECT_PHARMACY
                val latitude = item.latitude.value
                val longitude = item.longitude.value
                val screens = fragment.requireBaseFragment().tracker.history.screens
                // Takes the screen before the last one in history; for screens [A, B, C] that is
                // B, and with one screen or none the index is negative, so getOrNull gives null.
                tracker.trackEvent(event, ReviewEvent(screens.getOrNull(screens.lastIndex - 1)))
                // The selection is stored before going back, so the previous screen sees it when
                // it resumes.
                fragment.viewModel.selectedPharmacy.set(item)
                fragment.requireBaseFragment().onBackPressed()
            }
            19 -> {
                val fragment = target as PrescriptionDetailsFragment
                val viewModel = fragment.viewModel
                // Nothing is deleted when there is no prescription or it has no id.
                viewModel.prescription?.let {
                    it.id?.let { id ->
                        viewModel.deletePrescription(id)
                    }
                }
            }
            20 -> {
                val fragment = target as ContactFragment
                fragment.findNavController().popBackStack()
            }
            21 -> {
                val fragment = target as OnlineRepaymentPayFragment
                // The source is forced to TRANSACTION and then read back as the first argument to
                // openPayment.
                fragment.viewModel.repayment.source = RepaymentModel.Source.TRANSACTION
                // The amount is computed when the click happens and passed together with a
                // PaymentCallback bound to this fragment.
                fragment.openPayment(fragment.viewModel.repayment.source, fragment.viewModel.repayment.amount(), PaymentCallback(fragment))
            }
            22 -> {
                val fragment = target as AddEmailAddressFragment
                // This branch and the next two share one pattern: the view model's submit receives
                // the nav controller and handles what follows.
                fragment.viewModel.submit(fragment.findNavController())
            }
            23 -> {
                val fragment = target as AddMobilePhoneFragment
                fragment.viewModel.submit(fragment.findNavController())
            }
            24 -> {
                val fragment = target as ConfirmInsuranceProviderFragment
                fragment.viewModel.submit(fragment.findNavController())
            }
            25 -> {
                val fragment = target as PrescriptionSavingsFragment
                // A null pharmacy is passed when no current savings entry exists.
                fragment.showPharmacy(fragment.viewModel.savings.current()?.pharmacy)
            }
            26 -> {
                val fragment = target as EditDependentFragment
                val states = fragment.resources.getStringArray(R.array.states).map {
                    // Each entry is split on "|" into a code and a label, for example
                    // "CA|California" becomes ("CA", "California"); an entry with no "|" throws
                    // IndexOutOfBoundsException.
                    it.split("|").let { it[0] to it[1] }
                }.filter { it.first.isNotEmpty() }
                        .let {
                            // Entries with an empty code are dropped first, and the dependent's
                            // current state is preselected, or null when no code matches.
                            showPairSelectionDialog(fragment, R.string.profile_state, it, it.find { it.first == fragment.viewModel.dependent.state })
                        }
                // Only the code half of the chosen pair is stored on the dependent.
                states.selection.observe(fragment.viewLifecycleOwner, Observer { fragment.viewModel.dependent.state = it.first })
            }
            27 -> {
                val fragment = target as ProviderDetailsFragment
                fragment.navigate(R.id.home_fragment)
            }
            28 -> {
                val fragment = target as SignUpConfirmationFragment
                // Verifies the code when a registration exists in the shared view model; otherwise
                // it resends the code.
                fragment.sharedViewModel.registration?.let {
                    fragment.viewModel.verifyCode()
                } ?: run {
                    fragment.viewModel.resendCode()
                }
            }
            else -> {
                // Reached for every code not matched above, so target must be a
                // SignUpEmployeeFragment in that case.
                val fragment = target as SignUpEmployeeFragment
                fragment.submit()
            }
        }
    }
}
