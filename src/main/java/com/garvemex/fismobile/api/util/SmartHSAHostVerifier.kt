package com.garvemex.fismobile.api.util

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Checks the host names of TLS connections for an [Environment]: a LOCAL environment accepts only this
 * machine, the others follow the platform's check.
 */
class SmartHSAHostVerifier(val environment: Environment) : HostnameVerifier {

    enum class Environment {
        LOCAL, PROD, SEND_GRID;

        companion object {
            fun fromHost(host: String): Environment =
                if (host == "127.0.0.1" || host == "localhost") LOCAL else PROD
        }
    }

    override fun verify(hostname: String, session: SSLSession): Boolean =
        if (environment == Environment.LOCAL) Environment.fromHost(hostname) == Environment.LOCAL
        else HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
