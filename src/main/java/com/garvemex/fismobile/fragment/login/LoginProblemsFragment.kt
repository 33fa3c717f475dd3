/*
 * Holds the screen's view binding only while the view exists. Taps on the phone text go to
 * DispatchClickListener with code 6, this fragment and the root view.
 */
package com.garvemex.fismobile.fragment.login

import account.preferences.DispatchClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import databinding.FragmentLoginProblemsBinding

/** Help for users who cannot sign in: the support phone number. */
class LoginProblemsFragment : Fragment(R.layout.fragment_login_problems) {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    @JvmField var binding: FragmentLoginProblemsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentLoginProblemsBinding(view).apply { phoneText.setOnClickListener(DispatchClickListener(6, this@LoginProblemsFragment, view)) }
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so it does not keep the destroyed views.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
