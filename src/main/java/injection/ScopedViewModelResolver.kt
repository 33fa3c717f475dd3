package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import util.resolveViewModel

/** The view model lookup in the store of a chosen owner, as the message settings spell it. */
object ScopedViewModelResolver {
    fun <T : ViewModel> resolve(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner, qualifier: Qualifier?) =
        fragment.resolveViewModel(clazz, owner, qualifier)
}
