package com.garvemex.fismobile.di

import app.provider.CardsProvider
import com.garvemex.fismobile.api.ApiModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.AppSettings
import viewmodel.CardsViewModel

/** The card service and provider, the app settings and the cards view model. */
val cardsModule = module {
    single { get<ApiModule>().createApiCardService() }
    single { CardsProvider(get()) }
    single { AppSettings(androidContext()) }
    viewModel { CardsViewModel(get()) }
}
