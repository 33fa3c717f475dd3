package app.account.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import auth.ProfileViewModel
import com.garvemex.fismobile.R
import com.garvemex.fismobile.fragment.onboarding.HideLoadingAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.host
import util.loginActivity

/**
 * The confirmation of the profile before the first use: the contact, terms and privacy links, and Accept,
 * which confirms the profile and completes the sign-in.
 */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    val viewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = host(this)
        viewModel.submitRequest.observe(this, onSuccess = { RefreshLambda(this).invoke(it) },
            onLoading = { host.showLoading() }, onFinished = { HideLoadingAction(host).invoke() },
            onError = { host.showError(it) { ReloadLambda(this).invoke(it) } })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.accept_button).setOnClickListener(ConfirmPrivacyClickListener(this, 0))
        view.requireViewById<View>(R.id.profile_privacy_link).setOnClickListener(ConfirmPrivacyClickListener(this, 1))
        view.requireViewById<View>(R.id.profile_contact_link).setOnClickListener(ContactTermsClickListener(this, 0))
        view.requireViewById<View>(R.id.profile_terms_link).setOnClickListener(ContactTermsClickListener(this, 1))
    }

    /** Once the profile is confirmed, the sign-in completes with the main screen. */
    fun refresh() {
        if (viewModel.submitRequest.getValue() != null) loginActivity(this).openMain()
    }

    /** Lets the user try again after a failed confirmation. */
    fun reload() {
        host(this).hideLoading()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
