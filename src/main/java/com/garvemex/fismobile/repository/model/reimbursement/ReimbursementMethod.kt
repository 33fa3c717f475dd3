package com.garvemex.fismobile.repository.model.reimbursement

import com.garvemex.fismobile.R

/** How claims are paid to the participant, with the label shown for each choice. */
enum class ReimbursementMethod(val label: Int) {
    UNSPECIFIED(R.string.reimbursement_method_unspecified),
    DIRECT_DEPOSIT(R.string.reimbursement_method_direct_deposit),
    CHECK(R.string.reimbursement_method_check),
}
