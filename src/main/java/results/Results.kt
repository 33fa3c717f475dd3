package results

import androidx.navigation.NavBackStackEntry

object ResultKeys {
    const val VALIDATION_RESULT = "VALIDATION_RESULT"
}

object ResultStore {
    /** Forgets the result [key] that [entry] holds. */
    @JvmStatic
    fun clear(entry: NavBackStackEntry?, key: String) {
        entry?.savedStateHandle?.remove<Any>(key)
    }
}

/** Where a validation was started from. */
enum class ValidationSource { PROFILE_VALIDATION }

/** A validation left for the screen below to see when it shows again. */
data class ValidationResult(val value: Any? = null, val source: ValidationSource) : java.io.Serializable
