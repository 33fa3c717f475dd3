package util

import android.content.ComponentCallbacks
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.garvemex.fismobile.activity.ActivityLogin
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope as koinScope
import org.koin.androidx.viewmodel.resolveViewModel as koinResolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

fun android.view.View.setVisible(visible: Boolean) = FragmentExtensions.setVisible(this, visible)

/** The main thread's handler. */
val mainHandler = Handler(Looper.getMainLooper())

/** The Koin view model of [clazz] in the store of [owner], built with [parameters]. */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Fragment.resolveViewModel(
    clazz: KClass<T>, owner: () -> ViewModelStoreOwner, qualifier: Qualifier?, parameters: ParametersDefinition? = null
): T = koinResolveViewModel(clazz, owner().viewModelStore, null, defaultViewModelCreationExtras, qualifier, getKoinScope(), parameters)

/** Koin's scope of this Android component. */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope = koinScope()

/** The Koin view model of [clazz] from [scope], kept in the store of [owner]. */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> resolveViewModel(scope: Scope, owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?): T =
    koinResolveViewModel(clazz, owner.viewModelStore, null, (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty, qualifier, scope)

/** The login activity that hosts [fragment]. */
fun loginActivity(fragment: Fragment): ActivityLogin = fragment.requireActivity() as ActivityLogin

object ObservableFieldExtensions {
    /** The field's text, empty when it has none. */
    @JvmStatic
    fun orEmpty(field: ObservableField<String>): String = field.get().orEmpty()
}

/** Shows [field] in this text field and writes what is typed back to it. */
fun EditText.bindText(field: ObservableField<String>) {
    setText(field.get())
    doAfterTextChanged { field.set(it?.toString()) }
    field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (text.toString() != field.get().orEmpty()) setText(field.get())
        }
    })
}
