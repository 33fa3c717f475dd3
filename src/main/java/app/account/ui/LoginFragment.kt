/*
 * Hosts the login steps inside a fixed bar and drives them from the results of the login and
 * sign-in view models. onCreateView nests the navigation host's own view inside the bar's steps
 * container. onViewCreated then observes five requests, sending each success to the next action;
 * four of them also send failure to the host's error display with a retry or a step back. refresh
 * and reload are where those actions end: both hide the loading overlay, and one rewrites the
 * message while the other resets the code entry.
 */
package app.account.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.profile.LoginViewModel
import auth.SignInViewModel
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.FragmentExtensions
import util.host
import util.loginActivity
import util.navigate

/**
 * The host of the login graph (the steps from the landing screen on) above a bar with the message of the step,
 * the Continue button and the contact, terms, privacy and sign-in problems links. It hands the outcomes of the
 * steps' requests on to the next step.
 */
class LoginFragment : NavHostFragment() {
    /**
     * Activity-scoped, so the steps inside the graph share these same view model instances.
     */
    val signInViewModel: SignInViewModel by activityViewModel()
    val loginViewModel: LoginViewModel by activityViewModel()

    /** The activation was asked for; the next Continue completes it. */
    @JvmField var activationStarted = false

    /**
     * The challenge value that reload last saw, compared by identity.
     */
    private var takenChallenge: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_login, container, false)
        val steps = root.requireViewById<ViewGroup>(R.id.login_steps)
        // The NavHostFragment's own view is placed inside login_steps, so the graph's steps render
        // within the bar layout instead of replacing it.
        steps.addView(super.onCreateView(inflater, steps, savedInstanceState))
        // The same listener class serves two views, told apart by its second argument.
        root.requireViewById<View>(R.id.continue_button).setOnClickListener(SubmitClickListener(this, 0))
        root.requireViewById<View>(R.id.privacy_link).setOnClickListener(SubmitClickListener(this, 1))
        root.requireViewById<View>(R.id.contact_link).setOnClickListener(NavigateContactTermsClickListener(this, 0))
        root.requireViewById<View>(R.id.terms_link).setOnClickListener(NavigateContactTermsClickListener(this, 1))
        root.requireViewById<View>(R.id.problems_link).setOnClickListener(ClickDispatcher(8, this))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val continueButton = view.requireViewById<View>(R.id.continue_button)
        // The listener keeps the button found once above and runs on every change of destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            continueButton.isVisible = destination.id == R.id.sign_in_fragment || destination.id == R.id.two_factor_login_enter_code_fragment
        }
        val host = host(this)
        // A login that needs activation goes to refresh. Otherwise SignInLambda runs only while
        // the sign-in step is still current, so an answer arriving after the user left it is
        // ignored. Any error offers reload.
        loginViewModel.loginRequest.observe(viewLifecycleOwner, onSuccess = {
            if (it.activationRequired) ActivationRefreshLambda(this).invoke(it)
            else if (FragmentExtensions.isCurrentDestination(this, R.id.sign_in_fragment)) SignInLambda(this).invoke(it)
        }, onError = { host.showError(it) { LoginErrorReloadLambda(this).invoke(it) } })
        // A successful activation updates the message through refresh; a failure steps back once.
        loginViewModel.activationRequest.observe(viewLifecycleOwner, onSuccess = { ActivationRefreshLambda(this).invoke(it) },
            onError = { host.showError(it) { ActivationErrorBackLambda(this).invoke(it) } })
        // Success runs SignInResetLambda; a failure also steps back once.
        loginViewModel.activationUserRequest.observe(viewLifecycleOwner, onSuccess = { SignInResetLambda(this).invoke(it) },
            onError = { host.showError(it) { ActivationUserErrorBackLambda(this).invoke(it) } })
        // A new challenge and a failed one both lead to reload, which picks up the latest
        // challenge value.
        signInViewModel.challengeRequest.observe(viewLifecycleOwner, onSuccess = { ChallengeReloadLambda(this).invoke(it) },
            onError = { host.showError(it) { ChallengeErrorReloadLambda(this).invoke(it) } })
        // There is no error handler, and an answer without a token does nothing. With a token,
        // SIGN_IN is logged, then a confirmed profile opens the main screen and an unconfirmed one
        // goes to the profile step.
        signInViewModel.signInRequest.observe(viewLifecycleOwner, onSuccess = {
            if (it.token != null) {
                host.analytics.logEvent(AnalyticsEvent.SIGN_IN)
                if (it.profileConfirmed) loginActivity(this).openMain() else navigate(R.id.profile_fragment)
            }
        })
    }

    /** Shows the activation step's message for the login state and hides the loading overlay. */
    fun refresh() {
        host(this).hideLoading()
        // activationRequired takes precedence: with it true, activation_required shows even when
        // activationStarted is set. With neither, the message is empty.
        requireView().requireViewById<TextView>(R.id.login_message).text = when {
            loginViewModel.loginState.value?.activationRequired == true -> getString(R.string.activation_required)
            activationStarted -> getString(R.string.activation_sent)
            else -> ""
        }
    }

    /** Takes a new challenge, clears the entered code and hides the loading overlay. */
    fun reload() {
        host(this).hideLoading()
        // The entered code is cleared on every reload, whether or not the challenge changed.
        loginViewModel.verification.code.set("")
        val latest = signInViewModel.challengeRequest.getValue()
        // The first reload after a new challenge object copies it. Later reloads with the same
        // object leave loginViewModel.challenge as it is, even if something else changed it in the
        // meantime.
        if (latest !== takenChallenge) loginViewModel.challenge = latest
        takenChallenge = latest
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
