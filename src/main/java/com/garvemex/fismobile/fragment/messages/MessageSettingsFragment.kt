/*
 * Shows the notification methods with their on/off state and the first mobile number. It uses a
 * NotificationSettingsViewModel scoped to the message settings graph's back stack entry, so the
 * graph's screens share it. The mobile number button leads to the add screen when there is no
 * number and to the edit screen otherwise, and a success on the phones request restarts the whole
 * graph.
 */
package com.garvemex.fismobile.fragment.messages

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.profile.NotificationSettingsViewModel
import injection.ScopedViewModelResolver
import com.garvemex.fismobile.R
import formatting.PhoneFormatter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.MobileNumberSharedViewModel
import util.navigate
import util.toBaseFragment

/** The start of the message settings: the notification methods and the mobile number, with a way to add or edit it. */
class MessageSettingsFragment : Fragment(R.layout.fragment_message_settings) {
    /**
     * Resolved lazily, so getBackStackEntry runs on first use in onViewCreated; that lookup fails
     * if message_settings_graph is not on the back stack.
     */
    private val viewModel by lazy {
        ScopedViewModelResolver.resolve(this, NotificationSettingsViewModel::class, {
            findNavController().getBackStackEntry(R.id.message_settings_graph)
        }, null)
    }
    private val sharedViewModel: MobileNumberSharedViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // takeRegistration() is evaluated first on every view creation; otherwise load runs only
        // when no phone-method state exists yet, so coming back to this screen reuses the graph's
        // data.
        if (sharedViewModel.takeRegistration() || viewModel.phoneMethodState.getValue() == null) viewModel.load()
        // Looked up once per view; each success below replaces its text and click listener.
        val button = view.requireViewById<Button>(R.id.mobile_number_button)
        viewModel.phoneMethodState.observe(viewLifecycleOwner,
            onSuccess = { container ->
                view.requireViewById<LinearLayout>(R.id.notification_methods).run {
                    // Cleared first so a repeated success rebuilds the rows instead of appending
                    // to them.
                    removeAllViews()
                    container.methods.forEach { method ->
                        val state = getString(if (method.enabled) R.string.message_settings_on else R.string.message_settings_off)
                        addView(TextView(context).apply { text = getString(R.string.message_settings_method, method.method, state) })
                    }
                }
                val phone = container.phones.firstOrNull()
                view.requireViewById<TextView>(R.id.mobile_number).text =
                    phone?.let { PhoneFormatter.format(it.number) } ?: getString(R.string.message_settings_no_mobile_number)
                button.setText(if (phone == null) R.string.message_settings_add_mobile_number else R.string.message_settings_edit_mobile_number)
                button.setOnClickListener {
                    // The target depends on the phone captured by this success; each later success
                    // sets a new listener.
                    navigate(if (phone == null) R.id.message_settings_add_mobile_number_fragment else R.id.message_settings_edit_mobile_number_fragment)
                }
            },
            onLoading = toBaseFragment()::showSpinner,
            onFinished = toBaseFragment()::hideSpinner,
            onError = { toBaseFragment().handleError(it) })
        // After a deletion the graph starts again with a new view model, whose delete request has not answered yet
        // (the edit screen closes when it has).
        viewModel.phonesState.observe(viewLifecycleOwner, onSuccess = {
            findNavController().navigate(R.id.message_settings_graph, null, navOptions {
                // Navigating to the graph while popping up to and including it removes the current
                // graph entry, so a new entry and view model are created.
                popUpTo(R.id.message_settings_graph) { inclusive = true }
            })
        })
    }
}
