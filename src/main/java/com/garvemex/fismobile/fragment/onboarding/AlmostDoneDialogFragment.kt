package com.garvemex.fismobile.fragment.onboarding

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.activity.ActivityOnboarding

/** Tells that onboarding is almost done; one button goes back to the details to update them, the other ends it. */
class AlmostDoneDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_almost_done, container, false).apply {
            requireViewById<View>(R.id.update_data_button).setOnClickListener(FragmentClickListener(this@AlmostDoneDialogFragment, FragmentClickListener.ACTION_UPDATE_DATA))
            requireViewById<View>(R.id.continue_button).setOnClickListener { (requireActivity() as ActivityOnboarding).complete() }
        }
}
