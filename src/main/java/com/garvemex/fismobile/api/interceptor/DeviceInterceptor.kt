package com.garvemex.fismobile.api.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which device and system the call comes from.
 */
class DeviceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Device", "${Build.MANUFACTURER} ${Build.MODEL}")
                .header("X-Os-Version", Build.VERSION.SDK_INT.toString())
                .build()
        )
}
