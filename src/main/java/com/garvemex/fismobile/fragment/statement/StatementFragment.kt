package com.garvemex.fismobile.fragment.statement

import account.preferences.AccountPageFragment

/** Placeholder of the statements page until its issue writes it. */
class StatementFragment : AccountPageFragment()
