package landing

import android.content.res.Configuration
import com.garvemex.fismobile.fragment.login.LandingFragment
import java.util.Locale

/** Applies the language chosen on the landing screen (0 English, 1 Spanish, 2 French) and shows the screen again in it. */
class LanguageSelectionListener(private val fragment: LandingFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val activity = fragment.requireActivity()
        val locale = Locale(listOf("en", "es", "fr")[index])
        Locale.setDefault(locale)
        val configuration = Configuration(activity.resources.configuration).apply { setLocale(locale) }
        @Suppress("DEPRECATION")
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
        activity.recreate()
    }
}
