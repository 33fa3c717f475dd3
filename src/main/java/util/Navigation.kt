package util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

fun navigateUp(fragment: Fragment) = fragment.navigateUp()

fun Fragment.findBaseFragment() = FragmentExtensions.baseActivity(this)

/** Navigates unless this screen is no longer the current destination (a second tap while leaving). */
fun Fragment.navigateSafe(destId: Int, args: Bundle?) {
    val current = FragmentExtensions.navController(this).currentDestination
    if ((current as? FragmentNavigator.Destination)?.className == javaClass.name) navigate(destId, args)
}

fun Fragment.navigateAndPopUpTo(destId: Int, args: Bundle?, popUp: (NavOptions.Builder) -> Unit) =
    findBaseFragment().navigate(destId, args, popUp)
