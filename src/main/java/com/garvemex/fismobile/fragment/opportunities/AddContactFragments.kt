/*
 * Two contact forms, email and mobile phone, share AddContactFragment. Each subclass passes a hint
 * string and an input type and supplies its own fragment-scoped view model, whose value field the
 * text box is bound to. The submit click goes to ClickRouter with a code chosen by subclass, and
 * the request's state drives the host's spinner and errors. The matching success screens share
 * ContactAddedFragment, which shows the given message and picks the home action by subclass.
 */
package com.garvemex.fismobile.fragment.opportunities

import app.click.FragmentClickListener
import app.ui.listeners.ClickRouter
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvemex.fismobile.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.bindText
import util.host

/** A form adding one contact detail of the kind [hint] names. */
abstract class AddContactFragment(private val hint: Int, private val inputType: Int) : Fragment(R.layout.fragment_add_contact) {
    abstract val viewModel: AddContactViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = host(this)
        view.requireViewById<EditText>(R.id.contact_value).also {
            it.setHint(hint)
            it.inputType = inputType
            // Ties the box to viewModel.value, which is the text AddContactViewModel.submit sends.
            it.bindText(viewModel.value)
        }
        viewModel.request.observe(viewLifecycleOwner, onLoading = host::showSpinner, onFinished = host::hideSpinner,
            onError = { host.showError(it) })
        // The email form uses one router code and any other subclass uses the other.
        view.requireViewById<View>(R.id.submit_button).setOnClickListener(ClickRouter(if (this is AddEmailAddressFragment) 22 else 23, this))
    }
}

class AddEmailAddressFragment : AddContactFragment(R.string.add_email_address_hint,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
    override val viewModel: AddEmailAddressViewModel by viewModel()
}

class AddMobilePhoneFragment : AddContactFragment(R.string.add_mobile_phone_hint, InputType.TYPE_CLASS_PHONE) {
    override val viewModel: AddMobilePhoneViewModel by viewModel()
}

/** Confirms an added contact detail with [message]; the button goes home. */
abstract class ContactAddedFragment(private val message: Int) : Fragment(R.layout.fragment_contact_added) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.contact_added_message).setText(message)
        // The email success screen uses ACTION_HOME_SCREEN; every other subclass, here the mobile
        // phone one, uses ACTION_NAVIGATION_HOME_FRAGMENT.
        view.requireViewById<View>(R.id.home_button).setOnClickListener(FragmentClickListener(this,
            if (this is AddEmailAddressSuccessFragment) FragmentClickListener.ACTION_HOME_SCREEN else FragmentClickListener.ACTION_NAVIGATION_HOME_FRAGMENT))
    }
}

class AddEmailAddressSuccessFragment : ContactAddedFragment(R.string.add_email_address_success)

class AddMobilePhoneSuccessFragment : ContactAddedFragment(R.string.add_mobile_phone_success)
