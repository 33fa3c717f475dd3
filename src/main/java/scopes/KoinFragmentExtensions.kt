package scopes

import androidx.fragment.app.Fragment
import org.koin.core.scope.Scope
import util.getKoinScope

/** Koin scopes as the screens reach them. */
object KoinFragmentExtensions {
    /** The Koin scope [fragment]'s lookups use. */
    fun fragmentScope(fragment: Fragment): Scope = fragment.getKoinScope()
}
