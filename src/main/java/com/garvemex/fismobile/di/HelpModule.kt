package com.garvemex.fismobile.di

import app.provider.FaqProvider
import com.garvemex.fismobile.api.ApiModule
import org.koin.dsl.module

/** The help sections' service and provider. */
val helpModule = module {
    single { FaqProvider(get<ApiModule>().createApiFaqService()) }
}
