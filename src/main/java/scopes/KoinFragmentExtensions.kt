package scopes

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Koin scopes as the screens reach them. */
object KoinFragmentExtensions {
    /** The Koin scope [fragment]'s lookups use. */
    @OptIn(KoinInternalApi::class)
    fun fragmentScope(fragment: Fragment): Scope = fragment.getKoinScope()
}
