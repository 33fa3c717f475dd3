/*
 * Forwards view model lookups to resolveViewModel. The fragment overloads pass no qualifier and
 * optional Koin parameters, and the scope overload passes a qualifier and no parameters.
 */
package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import util.resolveViewModel

/** The view model lookups as the screens spell them. */
object ViewModelResolver {
    fun <T : ViewModel> resolve(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner, parameters: ParametersDefinition?) =
        fragment.resolveViewModel(clazz, owner, null, parameters)

    /**
     * Only forwards to resolve, so it yields whatever that lookup returns.
     */
    fun <T : ViewModel> create(fragment: Fragment, clazz: KClass<T>, owner: () -> ViewModelStoreOwner, parameters: ParametersDefinition?) =
        resolve(fragment, clazz, owner, parameters)

    fun <T : ViewModel> resolve(scope: Scope, owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?) =
        resolveViewModel(scope, owner, clazz, qualifier)

    /**
     * Wraps Koin's parametersOf and spreads the varargs through unchanged.
     */
    fun parametersOf(vararg values: Any?) = org.koin.core.parameter.parametersOf(*values)
}
