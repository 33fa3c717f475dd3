package search

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.provider.DrugsProvider
import com.garvemex.fismobile.repository.model.drugs.Drug
import util.suspendCall
import viewmodel.BaseViewModel
import viewmodel.LoadState

/** The drug search that starts a prescription: what it shows, what it found and what the user chose. */
class PrescriptionSearchViewModel(private val provider: DrugsProvider) : BaseViewModel() {
    @JvmField val title = ObservableField<String>()
    @JvmField val prompt = ObservableField<String>()
    @JvmField val query = ObservableField<String>()
    /** The search form: this model holds its [query]. */
    @JvmField val form = this
    @JvmField val selectedDrug = ObservableField<Drug>()
    @JvmField var onAddClickListener: View.OnClickListener? = null
    @JvmField var onSearchRequested: (() -> Any?)? = null
    val drugs = LoadState<List<Drug>>()

    fun search() = drugs.loadInScope(viewModelScope) { suspendCall { provider.searchDrugs(query.get().orEmpty(), it) } }
}
