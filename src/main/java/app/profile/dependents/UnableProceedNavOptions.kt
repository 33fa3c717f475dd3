package app.profile.dependents

import androidx.navigation.NavOptions

/** The options of the way to the unable-to-proceed screen: a second tap does not stack it twice. */
object UnableProceedNavOptions : (NavOptions.Builder) -> Unit {
    override fun invoke(options: NavOptions.Builder) {
        options.setLaunchSingleTop(true)
    }
}
