package com.garvemex.fismobile.fragment.billpay

/** The benefits withdrawal account form: proceeding saves the account for direct deposit. */
class WithdrawalAccountFragment : EditWithdrawalAccountFragment() {
    fun proceed() = viewModel.submit(requireContext())
}
