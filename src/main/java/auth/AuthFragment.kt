/*
 * Sends the password recovery request for the username passed in the fragment's arguments as soon
 * as the view is created, then sets the message to say it was sent, or shows an ApiException
 * through the base fragment. Clicks on the back button go through a ClickDispatcher, and goBack
 * pops the back stack to the sign-in screen. The login view model is the activity's, so it is
 * shared with the other sign-in screens.
 */
package auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.profile.LoginViewModel
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.api.service.ApiUserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import state.LoginUiState
import util.popBackStackTo
import util.requireBaseFragment

/**
 * The password recovery step of the sign-in: asks the server to send the user the link that resets the
 * password, says so, and leads back to the sign-in screen.
 */
class AuthFragment : Fragment(R.layout.fragment_auth) {
    /**
     * Never changes here: a MutableStateFlow exposed read-only and fixed at the password recovery
     * step.
     */
    val loginUiState: StateFlow<LoginUiState> = MutableStateFlow(LoginUiState(LoginUiState.Step.PASSWORD_RECOVERY))
    private val loginViewModel: LoginViewModel by activityViewModel()
    private val users: ApiUserService by inject()

    fun viewModel() = loginViewModel

    fun goBack() {
        popBackStackTo(R.id.sign_in_fragment, this, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.auth_back_button).setOnClickListener(ClickDispatcher(7, this))
        // This scope belongs to the view, so the request is cancelled when the view is destroyed
        // and is sent again each time the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                users.recoverPassword(mapOf("username" to requireArguments().getString("username")))
                view.requireViewById<TextView>(R.id.auth_message).setText(R.string.password_recovery_sent)
            } catch (e: ApiException) {
                requireBaseFragment().showError(e)
            }
        }
    }
}
