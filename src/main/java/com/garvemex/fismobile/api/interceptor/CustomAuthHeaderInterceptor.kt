/*
 * Sets the Authorization header of every request to the value given at construction, replacing any
 * earlier one.
 */
package com.garvemex.fismobile.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a fixed Authorization header.
 */
class CustomAuthHeaderInterceptor(private val authHeader: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", authHeader).build())
}
