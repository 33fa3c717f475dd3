package app.click

import androidx.fragment.app.Fragment
import navigation.NavigationViewModel
import util.resolveViewModel

/** The activity's navigation view model, as the click branches reach it from a screen. */
fun Fragment.navigationViewModel(): NavigationViewModel = resolveViewModel(NavigationViewModel::class, ::requireActivity, null)
