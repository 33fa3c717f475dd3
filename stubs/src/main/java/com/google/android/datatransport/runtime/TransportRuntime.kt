/*
 * Stands in for datatransport's runtime (not served; the real one uploads telemetry to a remote server): events sent
 * through its transports are written to android.util.Log under the tag "Transport".
 */
package com.google.android.datatransport.runtime

import android.content.Context
import android.util.Log
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.TransportScheduleCallback

interface Destination

class TransportRuntime private constructor() {
    fun newFactory(destination: Destination): TransportFactory = object : TransportFactory {
        override fun <T> getTransport(name: String, payloadType: Class<T>, transformer: Transformer<T, ByteArray>) =
            getTransport(name, payloadType, Encoding.of("proto"), transformer)

        // Unlike datatransport, never checks the encoding against the destination's supported
        // ones.
        override fun <T> getTransport(name: String, payloadType: Class<T>, encoding: Encoding, transformer: Transformer<T, ByteArray>) =
            object : Transport<T> {
                override fun send(event: com.google.android.datatransport.Event<T>) = schedule(event) {}
                override fun schedule(event: com.google.android.datatransport.Event<T>, callback: TransportScheduleCallback) {
                    Log.i("Transport", "$name ${transformer.apply(event.payload).size} bytes")
                    callback.onSchedule(null)
                }
            }
    }

    companion object {
        private val instance = TransportRuntime()

        /**
         * Does nothing; in datatransport, getInstance throws until initialize is called.
         */
        @JvmStatic fun initialize(context: Context) {}

        @JvmStatic fun getInstance() = instance
    }
}
