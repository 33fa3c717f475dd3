/*
 * Connects screens to their host activity and to the Navigation component. The accessors cast the
 * fragment's activity, or walk a view's context wrappers, to BaseFragment. Navigation calls go
 * through navController, which finds the controller of the NavHostFragment that holds the
 * fragment. The top-level functions below forward to the object. A fragment must be attached to a
 * BaseFragment activity and sit inside a NavHostFragment before any of these is called.
 */
package util

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ui.listeners.BaseFragment
import com.garvemex.fismobile.activity.ActivityMain

/**
 * The screens' helpers for their host activity and their navigation. Java reaches them as static members;
 * Kotlin through the object or the top-level functions below. The several accessor names the code uses
 * all return the hosting [BaseFragment] activity.
 */
object FragmentExtensions {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * fails when the host is not a BaseFragment; every fragment accessor here inherits both.
     */
    @JvmStatic
    fun baseActivity(fragment: Fragment): BaseFragment<*> = fragment.requireActivity() as BaseFragment<*>

    @JvmStatic
    fun baseFragment(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun activityFromFragment(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun getBaseFragment(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun getHostActivity(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun getHostActivity(view: View): BaseFragment<*> = findBaseActivity(view)

    @JvmStatic
    fun requireBaseActivity(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun asBaseFragment(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun requireBaseFragment(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun getHostContext(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun findController(view: View): BaseFragment<*> = findBaseActivity(view)

    /**
     * This casts a second time, so it fails when the host BaseFragment is not an ActivityMain.
     */
    @JvmStatic
    fun mainActivity(fragment: Fragment): ActivityMain = baseActivity(fragment) as ActivityMain

    /** The host activity of [view]'s screen. */
    @JvmStatic
    fun findBaseActivity(view: View): BaseFragment<*> {
        // Unwraps ContextWrapper layers until the activity itself appears; the view's context must
        // reach a BaseFragment through wrappers, or the cast throws.
        var context = view.context
        while (context !is BaseFragment<*>) context = (context as ContextWrapper).baseContext
        return context
    }

    /**
     * NavHostFragment.findNavController climbs the fragment's parents to the nearest
     * NavHostFragment and throws IllegalStateException when there is none.
     */
    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Navigates to [destId]; the last argument is the defaults mask of the compiled call and is ignored. */
    @JvmStatic
    fun navigate(fragment: Fragment, destId: Int, args: Bundle?, defaults: Int) {
        navController(fragment).navigate(destId, args)
    }

    /**
     * Without args the destination gets a null bundle; the 0 only fills the ignored mask.
     */
    @JvmStatic
    fun navigate(fragment: Fragment, destId: Int, args: Bundle? = null) = navigate(fragment, destId, args, 0)

    @JvmStatic
    fun navigateTo(fragment: Fragment, destId: Int, args: Bundle?, defaults: Int) = navigate(fragment, destId, args, defaults)

    /**
     * Returns false when nothing could be popped.
     */
    @JvmStatic
    fun navigateBack(fragment: Fragment) = navController(fragment).popBackStack()

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun navigate(fragment: Fragment, directions: NavDirections) {
        navController(fragment).navigate(directions)
    }

    @JvmStatic
    fun navigateTo(fragment: Fragment, directions: NavDirections) = navigate(fragment, directions)

    @JvmStatic
    fun popBackStackTo(destId: Int, fragment: Fragment, inclusive: Boolean) {
        // Pops the entries above destId, and destId itself when inclusive; the Boolean telling
        // whether anything was popped is dropped.
        navController(fragment).popBackStack(destId, inclusive)
    }

    @JvmStatic
    fun popTo(destId: Int, fragment: Fragment, inclusive: Boolean) = popBackStackTo(destId, fragment, inclusive)

    /**
     * This is false while the controller has no current destination, since null never equals an
     * id.
     */
    @JvmStatic
    fun isCurrentDestination(fragment: Fragment, destId: Int): Boolean =
        navController(fragment).currentDestination?.id == destId

    @JvmStatic
    fun hostActivity(fragment: Fragment): BaseFragment<*> = baseActivity(fragment)

    @JvmStatic
    fun navigateWithListener(fragment: Fragment, destId: Int, args: Bundle?, options: (NavOptions.Builder) -> Unit) =
        baseActivity(fragment).navigate(destId, args, options)

    /** The graph that holds the current destination. */
    @JvmStatic
    fun currentGraphId(fragment: Fragment): Int? = navController(fragment).currentDestination?.parent?.id

    /**
     * Unlike currentGraphId, this throws NullPointerException while there is no current
     * destination.
     */
    @JvmStatic
    fun currentDestinationId(fragment: Fragment): Int = navController(fragment).currentDestination!!.id

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // isVisible maps false to GONE, so the view leaves the layout instead of only turning
        // invisible.
        view.isVisible = visible
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when destId is not on the back stack;
     * runCatching turns that into false.
     */
    @JvmStatic
    fun isInBackStack(fragment: Fragment, destId: Int) = runCatching { navController(fragment).getBackStackEntry(destId) }.isSuccess

    @JvmStatic
    fun hasDestination(fragment: Fragment, destId: Int) = isInBackStack(fragment, destId)

    @JvmStatic
    fun popBackTo(destId: Int, fragment: Fragment, inclusive: Boolean) = popBackStackTo(destId, fragment, inclusive)

    @JvmStatic
    fun popToDestination(destId: Int, fragment: Fragment, inclusive: Boolean) = popBackStackTo(destId, fragment, inclusive)
}

fun host(fragment: Fragment): BaseFragment<*> = FragmentExtensions.baseActivity(fragment)

fun Fragment.requireBaseFragment(): BaseFragment<*> = FragmentExtensions.baseActivity(this)

fun Fragment.toBaseFragment(): BaseFragment<*> = FragmentExtensions.baseActivity(this)

fun popBackStackTo(destId: Int, fragment: Fragment, inclusive: Boolean) =
    FragmentExtensions.popBackStackTo(destId, fragment, inclusive)

fun Fragment.navigate(destId: Int, args: Bundle? = null) = FragmentExtensions.navigate(this, destId, args, 0)

fun Fragment.mainActivity(): ActivityMain = FragmentExtensions.mainActivity(this)

fun View.makeVisible() = FragmentExtensions.show(this)

/**
 * The Boolean from navigateUp, false when the controller could not go up, is discarded.
 */
fun Fragment.navigateUp() {
    FragmentExtensions.navController(this).navigateUp()
}
