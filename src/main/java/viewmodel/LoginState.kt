package viewmodel

/** What the server says about a user at login: whether the account needs an activation, and whether it goes by e-mail. */
data class LoginState(@JvmField val activationRequired: Boolean, @JvmField val activationFlag: Boolean)
