package viewmodel

/** Tells the message settings, across their screens, that a mobile number was registered. */
class MobileNumberSharedViewModel : BaseViewModel() {
    private var registered = false

    fun registerSuccessful() {
        registered = true
    }

    /** True once after each registration: the screen showing the numbers reloads them then. */
    fun takeRegistration() = registered.also { registered = false }
}
