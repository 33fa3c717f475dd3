/* Stands in for datatransport's CCT backend destination (not served; see runtime.TransportRuntime). */
package com.google.android.datatransport.cct

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.Destination

class CCTDestination private constructor() : Destination {
    fun getSupportedEncodings(): Set<Encoding> = setOf(Encoding.of("proto"), Encoding.of("json"))

    companion object {
        @JvmField val INSTANCE = CCTDestination()
    }
}
