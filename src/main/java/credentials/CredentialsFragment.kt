package credentials

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickRouter
import auth.SignInViewModel
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.bindText

/** The offer to keep the signed-in user's password for the biometric sign-in. */
class CredentialsFragment : DialogFragment(R.layout.fragment_credentials) {
    val viewModel: SignInViewModel by activityViewModel()

    /** Runs once the biometric permission is granted. */
    var onPermissionGranted: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<EditText>(R.id.credentials_password).bindText(viewModel.password)
        view.requireViewById<View>(R.id.credentials_save).setOnClickListener(ClickRouter(9, this))
    }
}
