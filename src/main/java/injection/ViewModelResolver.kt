package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import util.resolveViewModel

/** The view model lookups as the profile screens spell them. */
object ViewModelResolver {
    fun <T : ViewModel> resolve(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner, parameters: ParametersDefinition?) =
        fragment.resolveViewModel(clazz, owner, null, parameters)

    fun parametersOf(vararg values: Any?) = org.koin.core.parameter.parametersOf(*values)
}
