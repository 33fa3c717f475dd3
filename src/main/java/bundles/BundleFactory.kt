/*
 * Turns an array of key-value pairs into a Bundle with bundleOf.
 */
package bundles

import androidx.core.os.bundleOf

object BundleFactory {
    @JvmStatic
    fun fromPairs(pairs: Array<Pair<String, Any?>>) = bundleOf(*pairs)
}
