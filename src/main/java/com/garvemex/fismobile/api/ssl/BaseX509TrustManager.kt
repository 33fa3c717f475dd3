/*
 * An X509TrustManager that hands every client check, server check and accepted-issuers request to
 * the platform's default trust manager, which is built once when the instance is created.
 */
package com.garvemex.fismobile.api.ssl

import com.garvemex.fismobile.api.util.SmartHSAHostVerifier
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts the certificates the platform trusts, for the environment of [verifier].
 */
class BaseX509TrustManager(val verifier: SmartHSAHostVerifier) : X509TrustManager {
    /**
     * Initialising the factory with a null KeyStore loads the system's default trust store, and
     * first() throws NoSuchElementException if the factory yields no X509TrustManager.
     */
    private val platform: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
