/*
 * Sets Accept and Accept-Charset on every request, replacing any values already set on it by
 * earlier code.
 */
package com.garvemex.fismobile.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON answers in UTF-8.
 */
class EncodingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Charset", "utf-8")
                .build()
        )
}
