package com.garvemex.fismobile.fragment.taxforms

import account.preferences.AccountPageFragment

/** Placeholder of the tax forms page until its issue writes it. */
class TaxFormsFragment : AccountPageFragment()
