/*
 * Adds the submit button to the withdrawal form: a click goes to FragmentClickListener with the
 * BENEFITS_WITHDRAWAL code, and proceed submits the form through the shared view model, whose
 * result reaches the inherited observer.
 */
package com.garvemex.fismobile.fragment.billpay

import app.click.FragmentClickListener
import android.os.Bundle
import android.view.View
import com.garvemex.fismobile.R

/** The benefits withdrawal account form: proceeding saves the account for direct deposit. */
class WithdrawalAccountFragment : EditWithdrawalAccountFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called first so the inherited observer of the profile request is in place before a
        // submit can start.
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.submit_button).setOnClickListener(FragmentClickListener(this, FragmentClickListener.BENEFITS_WITHDRAWAL))
    }

    fun proceed() = viewModel.submit(requireContext())
}
