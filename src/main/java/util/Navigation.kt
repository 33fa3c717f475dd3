package util

import androidx.fragment.app.Fragment

fun navigateUp(fragment: Fragment) = fragment.navigateUp()
