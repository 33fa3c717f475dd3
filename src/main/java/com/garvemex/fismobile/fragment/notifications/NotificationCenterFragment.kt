/*
 * Lists the participant's messages from the view model's communications state and reloads them
 * after a message action succeeds.
 */
package com.garvemex.fismobile.fragment.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import notificationcenter.NotificationCenterViewModel
import notifications.MessagesAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.toBaseFragment

/** The participant's messages; tapping one runs its action, after which the list loads again. */
class NotificationCenterFragment : Fragment(R.layout.fragment_notification_center) {
    val viewModel: NotificationCenterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded in onCreate, so a recreated view, for example after returning from the back
        // stack, observes the existing state instead of loading again.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built for each view and receives its messages from each communications
        // success.
        val adapter = MessagesAdapter(this)
        view.requireViewById<RecyclerView>(R.id.messages_list).let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        viewModel.communications.observe(viewLifecycleOwner,
            onSuccess = { adapter.messages = it },
            onLoading = toBaseFragment()::showSpinner,
            onFinished = toBaseFragment()::hideSpinner,
            onError = { toBaseFragment().handleError(it) })
        // A successful message action reloads the list; its errors go to the base fragment just as
        // load errors do.
        viewModel.messageLauncher.observe(viewLifecycleOwner, onSuccess = { viewModel.load() }, onError = { toBaseFragment().handleError(it) })
    }
}
