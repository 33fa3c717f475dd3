/*
 * Koin definitions for the network layer: URL and message holders read from string resources, one
 * Session, and one ApiModule that takes all three by type. Koin builds each single on first
 * request, so the resources are read only when something first needs them.
 */
package com.garvemex.fismobile.di

import com.garvemex.fismobile.R
import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.api.Session
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The API clients: service URLs and messages from the settings in resources, one session, and the services
 * created on an initialised [ApiModule].
 */
val networkModule = module {
    single {
        val context = androidContext()
        ApiModule.ApiUrls(
            host = context.getString(R.string.api_host),
            baseUrl = context.getString(R.string.api_base_url),
            smaUrl = context.getString(R.string.api_sma_url),
            gatewayUrl = context.getString(R.string.api_gateway_url),
            sendGridUrl = context.getString(R.string.api_send_grid_url),
            portalUrl = context.getString(R.string.investment_portal_url)
        )
    }
    single {
        val context = androidContext()
        ApiModule.ApiMessages(
            messageSocketTimeoutException = context.getString(R.string.error_timeout),
            messageSSLHandshakeException = context.getString(R.string.error_ssl_handshake),
            messageJsonError = context.getString(R.string.error_json),
            messageConnectionException = context.getString(R.string.error_connection)
        )
    }
    single { Session() }
    single {
        val session = get<Session>()
        ApiModule(get(), get(), session).apply {
            // initRetrofit runs inside apply before the single is returned, so every
            // get<ApiModule>() in the other modules receives a configured instance. Its auth
            // providers come from the same Session injected above.
            initRetrofit(
                androidContext().getString(R.string.api_send_grid_auth),
                session.authProvider,
                session.twoFaAuthProvider
            )
        }
    }
}
