/*
 * Shows why registration cannot go on, read from the MESSAGE_KEY argument that
 * SignUpEmployeeFragment passes with a 404 error. The phone text and the back button are wired to
 * click dispatchers. The binding exists only between onViewCreated and onDestroyView.
 */
package com.garvemex.fismobile.fragment.signup

import account.preferences.DispatchClickListener
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import clicks.ClickDispatcher
import com.garvemex.fismobile.R
import databinding.FragmentUnableToRegisterBinding

/** The sign-up cannot go on: the reason, the support phone number and a way back. */
class UnableToRegisterFragment : Fragment(R.layout.fragment_unable_to_register) {
    /** Where the back button returns to. */
    enum class Action { SIGN_UP_FRAGMENT }

    @JvmField var binding: FragmentUnableToRegisterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentUnableToRegisterBinding(view).also { binding = it }
        // With no arguments or no such key, the text is set to null and the view shows nothing.
        view.requireViewById<TextView>(R.id.message_text).text = arguments?.getString("MESSAGE_KEY")
        binding.phoneText.setOnClickListener(DispatchClickListener(11, this, view))
        view.requireViewById<View>(R.id.back_button).setOnClickListener(ClickDispatcher(2, this))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
