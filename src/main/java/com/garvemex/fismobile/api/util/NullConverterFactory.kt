/*
 * A Retrofit converter factory that, for each response type, finds the converter registered after
 * itself and wraps it in CallbackDispatcher, while convertOrNull holds the empty-body test.
 */
package com.garvemex.fismobile.api.util

import app.camera.CallbackDispatcher
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts an empty answer body to null; other bodies go to the next converter.
 */
class NullConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        @Suppress("UNCHECKED_CAST")
        return CallbackDispatcher(0, delegate) as Converter<ResponseBody, *>
    }

    companion object {
        /**
         * Tests only contentLength() == 0L, so a body of unknown length reports -1 and still goes
         * to the delegate.
         */
        @JvmStatic
        fun convertOrNull(delegate: Converter<ResponseBody, *>, body: ResponseBody): Any? =
            if (body.contentLength() == 0L) null else delegate.convert(body)
    }
}
