/*
 * Collects a withdrawal bank account (holder name, account and routing numbers with their
 * confirmations, and account type) into a form state that is bound two-way to the layout, and
 * reacts when the profile request emits. The form state lives in an OnboardingStateViewModel built
 * from the form args of the account preferences view model, while the reimbursement method is
 * written to a separate, graph-scoped form view model. A non-null profile update either opens a
 * bank account validation dialog or pops back to edit profile or home. The back press callback is
 * created once in onCreate, registered for each view lifecycle in onCreateView, and removed in
 * onDestroyView.
 */
package com.garvemex.fismobile.fragment.profile

import accounts.AccountTypeUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import base.AccountFormFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.repository.model.profile.AccountType
import com.garvemex.fismobile.repository.model.profile.ProfileUser
import com.garvemex.fismobile.repository.model.reimbursement.ReimbursementMethod
import databinding.FormWithdrawalAccountBinding
import dialogs.DialogFactory
import errors.ErrorReporting
import events.FlowEvent
import feature.FeatureFlag
import injection.ViewModelResolver
import account.preferences.PasswordVisibilityListener
import logging.FragmentLogging
import analytics.AnalyticsEvent as MetricsEvent
import metrics.MetricsTracking
import navigation.SkipClickListener
import app.profile.AccountFormViewModel
import app.profile.dependents.DependentClickDispatcher
import viewmodel.AccountPreferencesViewModel
import profile.OnboardingStateViewModel
import results.ResultKeys
import util.FragmentExtensions
import util.MaskTransformation
import util.TwoWayValue

/**
 * Screen to collect the employee's withdrawal account information.
 */
class ProfileWithdrawalAccountFragment : AccountFormFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onCreateView rely on
     * the assignment just above them.
     */
    private var binding: FormWithdrawalAccountBinding? = null

    // The view model owner depends on whether the fragment is shown inside the onboarding graph.
    private val onboardingViewModel by lazy {
        // A null graph id is handled like any graph other than onboarding.
        val graphId = FragmentExtensions.currentGraphId(this)
        // Outside the onboarding graph the owner is the edit profile reimbursement graph, whose
        // method screen shares the form state.
        val ownerProducer = if (graphId == null || graphId != R.id.onboarding_graph) {
            { ProfileWithdrawalGraphLookup(this)() as ViewModelStoreOwner }
        } else {
            OnboardingGraphOwnerProducer(this)
        }
        // Lazy, so it is resolved only on first use, which is in onProfileChanged after a non-null
        // profile passes the guard.
        ViewModelResolver.resolve(this, AccountFormViewModel::class, ownerProducer, null) as AccountFormViewModel
    }

    private val profileViewModel by lazy {
        // Resolved with the activity as its owner rather than this fragment.
        ViewModelResolver.resolve(this, AccountPreferencesViewModel::class, { activity as ViewModelStoreOwner }, null)
    }

    private val stateViewModel by lazy {
        // Owned by this fragment; building its parameters reads profileViewModel.formArgs, so the
        // first access also resolves profileViewModel.
        ViewModelResolver.resolve(this, OnboardingStateViewModel::class, { this }) {
            ViewModelResolver.parametersOf(profileViewModel.formArgs)
        }
    }

    private var backPressCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from creation. It removes itself before popping so it will not intercept the
        // next back press, then pops to the reimbursement method selector, keeping that
        // destination on the stack.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                findNavController()
                        .popBackStack(R.id.fragment_reimbursement_method_selector, false)
            }
        }

        // Tracked once per fragment instance, not once per view recreation.
        MetricsTracking.track(
                FragmentExtensions.baseActivity(this).metrics(),
                MetricsEvent.PROFILE_ACCOUNT_STATES
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The same callback instance is added for each new view and is tied to viewLifecycleOwner,
        // so the dispatcher drops it when that view is destroyed.
        backPressCallback?.let {
            FragmentExtensions.baseActivity(this)
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, it)
        }
        binding = FormWithdrawalAccountBinding.inflate(
                inflater,
                container,
                false
        )
        // Form state and view model are set before the root is returned, so the layout's bindings
        // can resolve them.
        binding!!.setFormState(stateViewModel.formState)
        binding!!.viewModel = profileViewModel
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.accountTypeSection?.accountTypeField?.let {
            // Keys are the localized labels and values are the enum; mapOf keeps insertion order,
            // so checking is listed before savings.
            val accountTypes = mapOf(
                    getString(AccountTypeUtils.labelRes(AccountType.CHECKING)) to AccountType.CHECKING,
                    getString(AccountTypeUtils.labelRes(AccountType.SAVINGS)) to AccountType.SAVINGS
            )

            it.setValue(accountTypes)
        }

        // listOfNotNull skips any field missing from the binding; the name field is left out, so
        // it is not masked.
        listOfNotNull(
                binding?.accountNumbers?.accountNumberField,
                binding?.accountNumbers?.routingNumberField,
                binding?.accountNumbers?.confirmAccountNumberField,
                binding?.accountNumbers?.confirmRoutingNumberField
        ).forEach { field ->
            field.transformationMethod = MaskTransformation
            field.onFocusChangeListener = PasswordVisibilityListener(field, 2)
        }

        // run makes name, accountNumber and the other fields resolve against formState.
        stateViewModel.formState.run {
            TwoWayValue.bind(name, binding?.accountNumbers?.nameField)
            TwoWayValue.bind(accountNumber, binding?.accountNumbers?.accountNumberField)
            TwoWayValue.bind(routingNumber, binding?.accountNumbers?.routingNumberField)
            TwoWayValue.bind(confirmAccountNumber, binding?.accountNumbers?.confirmAccountNumberField)
            TwoWayValue.bind(confirmRoutingNumber, binding?.accountNumbers?.confirmRoutingNumberField)
        }
        // The binding's pass runs first, so its own submit click does not replace this one.
        binding?.executePendingBindings()
        binding?.submitButton?.setOnClickListener(DependentClickDispatcher(2, this))

        // In demo mode nothing is observed here, so onProfileChanged is never triggered by this
        // observer.
        if (!isDemoMode) {
            profileViewModel.profileRequest.observe(
                    viewLifecycleOwner,
                    ::onProfileChanged,
                    FragmentExtensions.baseActivity(this)::showSpinner,
                    FragmentExtensions.baseActivity(this)::hideSpinner,
                    {
                        // The failure is reported with a message prefix, and the report's result
                        // is then logged for this fragment.
                        FragmentLogging.logError(
                                this,
                                ErrorReporting.report(
                                        FragmentExtensions.baseActivity(this),
                                        it,
                                        null,
                                        "Error during updating an employee profile: ",
                                        it
                                )
                        )
                    }
            )
        }

        // Tracked every time help is expanded, not just the first time.
        binding?.titledLayout?.setOnHelpExpanded {
            MetricsTracking.track(
                    FragmentExtensions.baseActivity(this@ProfileWithdrawalAccountFragment).metrics(),
                    MetricsEvent.PROFILE_USER_NEEDS_HELP
            )
        }
    }

    /**
     * Unlike the observer in onViewCreated, any non-null profile only moves the flow back from the
     * current destination, and a null emission is ignored; the spinner and error handling are the
     * same.
     */
    override fun observeProfile() {
        profileViewModel.profileRequest.observe(
                viewLifecycleOwner,
                {
                    if (it != null) {
                        flow.onBack(FragmentExtensions.currentDestinationId(this))
                    }
                },
                FragmentExtensions.baseActivity(this)::showSpinner,
                FragmentExtensions.baseActivity(this)::hideSpinner,
                {
                    FragmentLogging.logError(
                            this,
                            ErrorReporting.report(
                                    FragmentExtensions.baseActivity(this),
                                    it,
                                    null,
                                    "Error during updating an employee profile: ",
                                    it
                            )
                    )
                }
        )

    }

    /**
     * Puts the screen in its direct-deposit form: emits SwitchToDirectDeposit, swaps in the
     * onboarding titles, hides the example account information and shows the skip button.
     */
    override fun configureViews() {
        flow.navigateTo(FlowEvent.SwitchToDirectDeposit, FragmentExtensions.currentDestinationId(this))
        binding?.titledLayout?.setTitle(getString(R.string.onboarding_direct_deposit_title))
        binding?.titledLayout?.setSubtitle(getString(R.string.onboarding_direct_deposit_subtitle))
        binding?.root?.findViewById<View>(R.id.example_account_information)?.let {
            FragmentExtensions.setVisible(it, false)
        }
        binding?.skipButton?.let { skipButton ->
            skipButton.isVisible = true
            skipButton.setOnClickListener(SkipClickListener(2, this))
        }

        binding?.submitButton?.text = getString(R.string.submit)
    }

    /**
     * Because && binds tighter than ||, remove is called only when flow.step is set. Remove both
     * reads and consumes the result. For example, if a result is present it is removed and this
     * call returns, and a later emission finds no result and proceeds.
     */
    private fun onProfileChanged(it: ProfileUser?) {
        // A null profile changes nothing and does not navigate; in onboarding, neither does the profile whose
        // account was validated from the next step (the result left on this step's entry, below it).
        if (it == null || flow.step != null && FragmentExtensions.hostActivity(this).previousBackStackEntry
                ?.savedStateHandle?.remove<Any>(ResultKeys.VALIDATION_RESULT) != null) return
        // The graph-scoped form view model is touched only from this point, after the guard.
        onboardingViewModel.formState.apply {
            reimbursementMethod = ReimbursementMethod.DIRECT_DEPOSIT
            // Raised right after the assignment so that observers bound to the form state pick up
            // the new method.
            notifyPropertyChanged(59)
        }
        // The dialog is shown only when the flag is enabled and the profile requires validation;
        // every other case navigates away at once.
        if (profileViewModel.featureFlags.enabled(FeatureFlag.DirectDepositBankAccountValidation) &&
                AccountTypeUtils.requiresValidation(it)
        ) {
            FragmentExtensions.baseActivity(this)
                    .showDialog(
                            DialogFactory.bankAccountValidationDialog(
                                    requireContext(),
                                    WithdrawalValidationHandler(this)
                            ),
                            true
                    )
        } else {
            // Returns to edit profile when it is on the back stack, otherwise to home; neither pop
            // removes its target.
            if (FragmentExtensions.isInBackStack(this, R.id.edit_profile_fragment)) {
                findNavController().popBackStack(R.id.edit_profile_fragment, false)
            } else {
                FragmentExtensions.popBackTo(R.id.home_fragment, this, false)
            }
        }
    }

    /**
     * The callback is removed before the binding is cleared and before the base class tears down
     * the view.
     */
    override fun onDestroyView() {
        backPressCallback?.remove()
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
