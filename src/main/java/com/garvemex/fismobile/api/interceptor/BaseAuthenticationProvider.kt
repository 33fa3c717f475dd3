package com.garvemex.fismobile.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Authorization header with the current token, when there is one.
 */
abstract class BaseAuthenticationProvider : Interceptor {
    abstract fun token(): String?

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = token() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
