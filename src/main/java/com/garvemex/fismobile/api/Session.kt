package com.garvemex.fismobile.api

import com.garvemex.fismobile.api.interceptor.BaseAuthenticationProvider
import com.garvemex.fismobile.api.interceptor.UserInfoProvider

/**
 * The signed-in user's tokens and account number, as the interceptors send them.
 */
class Session : UserInfoProvider {
    /** Token of the signed-in session. */
    var token: String? = null

    /** Token of a two-factor challenge in progress. */
    var twoFaToken: String? = null

    /** The participant's account number. */
    var pan: String? = null

    override fun pan(): String? = pan

    val authProvider = object : BaseAuthenticationProvider() {
        override fun token(): String? = token
    }

    val twoFaAuthProvider = object : BaseAuthenticationProvider() {
        override fun token(): String? = twoFaToken ?: token
    }
}
