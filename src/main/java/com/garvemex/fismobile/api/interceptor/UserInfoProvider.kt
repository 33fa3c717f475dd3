package com.garvemex.fismobile.api.interceptor

/**
 * Gives the signed-in user's identifiers to the interceptors.
 */
interface UserInfoProvider {
    /** The participant's account number, or null before sign-in. */
    fun pan(): String?
}
