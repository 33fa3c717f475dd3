package com.garvemex.fismobile.fragment.signup

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import databinding.FragmentUnableToRegisterBinding
import util.popBackStackTo
import util.requireBaseFragment

/** The sign-up cannot go on: the reason, the support phone number and a way back. */
class UnableToRegisterFragment : Fragment(R.layout.fragment_unable_to_register) {
    /** Where the back button returns to. */
    enum class Action { SIGN_UP_FRAGMENT }

    @JvmField var binding: FragmentUnableToRegisterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentUnableToRegisterBinding(view).also { binding = it }
        view.requireViewById<TextView>(R.id.message_text).text = arguments?.getString("MESSAGE_KEY")
        // DispatchClickListener kind 11.
        binding.phoneText.setOnClickListener {
            val phone = binding.phoneText.text
            if (phone.isNotBlank()) {
                requireBaseFragment().analytics.logEvent(AnalyticsEvent.PHONE_CALL, AnalyticsParams(phone.toString()))
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            }
        }
        // ClickDispatcher kind 2.
        view.requireViewById<View>(R.id.back_button).setOnClickListener {
            if (arguments?.getSerializable("BACK_BUTTON_ACTION") == Action.SIGN_UP_FRAGMENT) popBackStackTo(R.id.sign_up_fragment, this, false)
            else activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
