package com.garvemex.fismobile.fragment.account

import com.garvemex.fismobile.R

/** What can be done with an account: the pages of the account menu, each with its title. */
enum class AccountAction(val title: Int) {
    BACK(R.string.account_action_back),
    DETAILS(R.string.account_action_details),
    CONTRIBUTIONS(R.string.account_action_contributions),
    INVESTMENTS(R.string.account_action_investments),
    HSA_ADVANCE(R.string.account_action_hsa_advance),
    TRANSACTIONS(R.string.account_action_transactions),
    PREFERENCES(R.string.account_action_preferences),
    HIGH_YIELD(R.string.account_action_high_yield),
    VIEW_BENEFICIARIES(R.string.account_action_beneficiaries),
    TAX_FORM(R.string.account_action_tax_forms),
    HSA_STATEMENTS(R.string.account_action_statements);

    companion object {
        /** The actions an account row and the account menu offer. */
        val MENU = values().filter { it != BACK }
    }
}
