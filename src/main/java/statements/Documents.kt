package statements

import app.profile.dependents.DependentClickDispatcher
import account.preferences.AccountPageFragment
import account.preferences.HistoricalTaxFormsFragmentArgs
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.exception.ApiException
import com.garvemex.fismobile.api.model.StatementsInfoData
import delivery.DeliveryPreferenceViewModel
import kotlinx.coroutines.launch
import com.garvemex.fismobile.fragment.statement.StatementsDeliveryPreferenceFragment
import util.FragmentExtensions

/** Runs [load] under the host's spinner and gives its answer to [show]; a failure is shown as an error. */
fun <T> Fragment.loadThen(load: suspend () -> T, show: (T) -> Unit) {
    val host = FragmentExtensions.baseActivity(this)
    viewLifecycleOwner.lifecycleScope.launch {
        host.showSpinner()
        try {
            show(load())
        } catch (e: ApiException) {
            host.showError(e)
        } finally {
            host.hideSpinner()
        }
    }
}

/** A tapped statement or tax form: its document, in a dialog. */
fun Fragment.showDocument(load: suspend () -> StatementsInfoData.Document) = loadThen(load) {
    AlertDialog.Builder(requireContext()).setTitle(it.title).setMessage(it.text).setPositiveButton(android.R.string.ok, null).show()
}

/** A one-line row of a document list. */
fun rowHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
) {}

private fun RecyclerView.show(adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

/** The distinct years of [items], newest first: the choices of the year spinners. */
fun <T> years(items: List<T>, year: (T) -> Int) = items.map(year).distinct().sortedDescending()

/**
 * An account-menu page of documents (statements or tax forms): a year spinner, the chosen year's rows in
 * [adapter], a button to the historical screen and one to the delivery-preference screen that replaces the page.
 */
abstract class DocumentsPageFragment<T>(layoutId: Int) : AccountPageFragment(layoutId) {
    protected abstract val adapter: RecyclerView.Adapter<*>
    protected abstract suspend fun load(): List<T>
    protected abstract fun year(item: T): Int
    protected abstract fun show(items: List<T>)
    private var items: List<T> = emptyList()

    /** The position of the spinner's year, null while it has none. */
    val spinnerPosition: Int? get() = view?.findViewById<Spinner>(R.id.year_spinner)?.selectedItemPosition?.takeIf { it >= 0 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.documents_list).show(adapter)
        val spinner = view.requireViewById<Spinner>(R.id.year_spinner)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, row: View?, position: Int, id: Long) =
                show(items.filter { year(it) == spinner.selectedItem })

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        loadThen({ load() }) { loaded ->
            items = loaded
            val years = years(loaded, ::year)
            spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, years)
            show(loaded.filter { year(it) == years.firstOrNull() })
        }
    }
}

/**
 * A historical screen: the account's rows (in [adapter]) of the year at the page's spinner position and of the
 * years before it; without arguments, the page's account and all its years.
 */
abstract class HistoricalDocumentsFragment<T>(private val titleRes: Int) : Fragment(R.layout.fragment_historical_documents) {
    protected abstract val adapter: RecyclerView.Adapter<*>
    protected abstract val pageAccountId: String
    protected abstract suspend fun load(accountId: String): List<T>
    protected abstract fun year(item: T): Int
    protected abstract fun show(items: List<T>)
    protected lateinit var accountId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = HistoricalTaxFormsFragmentArgs.fromBundle(arguments ?: Bundle())
        accountId = args.flexAccountId ?: pageAccountId
        view.requireViewById<TextView>(R.id.title).setText(titleRes)
        view.requireViewById<RecyclerView>(R.id.documents_list).show(adapter)
        loadThen({ load(accountId) }) { items ->
            val from = if (arguments == null) null else years(items, ::year).getOrNull(args.spinnerPosition)
            show(items.filter { from == null || year(it) <= from })
        }
    }
}

/** A delivery-preference screen: the account's delivery type, a paperless button, and a retry after a failed load. */
abstract class DeliveryPreferenceFragment<T : Any>(private val titleRes: Int) : Fragment(R.layout.fragment_delivery_preference) {
    abstract val viewModel: DeliveryPreferenceViewModel<T>
    protected abstract fun label(type: T): String
    protected abstract fun load()
    protected abstract val paperless: View.OnClickListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = FragmentExtensions.baseActivity(this)
        val retry = view.requireViewById<View>(R.id.retry_button)
        view.requireViewById<TextView>(R.id.title).setText(titleRes)
        viewModel.preferences.observe(viewLifecycleOwner, {
            view.requireViewById<TextView>(R.id.delivery_type).text = label(it)
            retry.isVisible = false
        }, host::showSpinner, host::hideSpinner, {
            retry.isVisible = true
            host.showError(it)
        })
        retry.setOnClickListener(DependentClickDispatcher(if (this is StatementsDeliveryPreferenceFragment) 8 else 9, this))
        view.requireViewById<View>(R.id.paperless_button).setOnClickListener(paperless)
        load()
    }
}
