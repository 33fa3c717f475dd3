package app.ui.listeners

import analytics.Analytics
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import icons.ArrowIcon
import org.koin.android.ext.android.inject

/**
 * The base of the app's activities (the code calls it a fragment): it shows its layout, bound to [B], hosts
 * the navigation graph [graphId] in the layout's nav_host_fragment, and offers the screens the loading
 * overlay (the layout's spinner), error dialogs, navigation and analytics.
 */
abstract class BaseFragment<B : ViewDataBinding>(private val layoutId: Int, private val graphId: Int) :
    FragmentActivity() {

    lateinit var binding: B

    val analytics: Analytics by inject()

    val tracker get() = analytics

    val arrowIcon = ArrowIcon()

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The back stack entry under the current screen. */
    val previousBackStackEntry get() = navController.previousBackStackEntry

    fun metrics() = analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val host = createNavHost(graphId)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        navController.addOnDestinationChangedListener { _, destination, _ -> analytics.history.screens += destination.displayName }
    }

    /** The fragment that hosts the graph. */
    protected open fun createNavHost(graphId: Int): NavHostFragment = NavHostFragment.create(graphId)

    /** Reloads the data the screens share; the activities that hold such data override it. */
    open fun refresh() {
    }

    fun showSpinner() {
        findViewById<View>(R.id.spinner)?.visibility = View.VISIBLE
    }

    fun hideSpinner() {
        findViewById<View>(R.id.spinner)?.visibility = View.GONE
    }

    fun showLoading() = showSpinner()

    /** Whether [destId] is on the back stack. */
    fun hasDestination(destId: Int) = runCatching { navController.getBackStackEntry(destId) }.isSuccess

    fun hideSoftwareKeyboard(view: View) {
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideLoading() = hideSpinner()

    /** Hides the keyboard of the focused view, if any. */
    fun hideKeyboard() = currentFocus?.let { hideSoftwareKeyboard(it) }

    /** Shows the error's message in a dialog; [onDismiss] runs when it closes. */
    fun showError(error: ApiException, onDismiss: (() -> Unit)? = null) {
        hideSpinner()
        AlertDialog.Builder(this)
            .setMessage(error.message ?: getString(R.string.error_generic))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    fun handleError(error: ApiException, onDismiss: (() -> Unit)? = null) = showError(error, onDismiss)

    fun showError(messageRes: Int) = showError(ApiException(getString(messageRes)))

    fun showError(message: String) = showError(ApiException(message))

    /** The text to show for [error]: its message, else [fallback], else the generic one; logged after [prefix]. */
    fun buildGenericErrorMessage(error: ApiException, fallback: String?, prefix: String, cause: Throwable): String {
        Log.w("BaseFragment", prefix + error.message, cause)
        return error.message ?: fallback ?: getString(R.string.error_generic)
    }

    /** Shows [dialog]; [cancelable] tells whether back or a tap outside closes it. */
    fun showDialog(dialog: DialogFragment, cancelable: Boolean) {
        dialog.isCancelable = cancelable
        dialog.show(supportFragmentManager, null)
    }

    fun present(dialog: DialogFragment, cancelable: Boolean) = showDialog(dialog, cancelable)

    fun showSheet(dialog: DialogFragment, cancelable: Boolean) = showDialog(dialog, cancelable)

    fun navigate(id: Int, args: Bundle? = null, navOptionsBuilder: ((NavOptions.Builder) -> Unit)? = null) {
        val options = navOptionsBuilder?.let { NavOptions.Builder().apply(it).build() }
        navController.navigate(id, args, options)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_REQUEST_CODE = 0
    }
}
