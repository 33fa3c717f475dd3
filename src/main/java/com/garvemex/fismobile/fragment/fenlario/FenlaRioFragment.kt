package com.garvemex.fismobile.fragment.fenlario

import account.preferences.AccountPageFragment

/** Placeholder of the high-yield page until its issue writes it. */
class FenlaRioFragment : AccountPageFragment()
