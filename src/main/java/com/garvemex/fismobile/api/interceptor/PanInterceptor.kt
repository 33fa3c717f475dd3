package com.garvemex.fismobile.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in participant's account number (PAN) in the X-Pan header.
 */
class PanInterceptor(private val userInfoProvider: UserInfoProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val pan = userInfoProvider.pan() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("X-Pan", pan).build())
    }
}
