package com.garvemex.fismobile.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the service host in the X-Host header.
 */
class HostInterceptor(private val host: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Host", host).build())
}
