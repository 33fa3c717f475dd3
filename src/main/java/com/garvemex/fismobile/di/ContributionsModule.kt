package com.garvemex.fismobile.di

import app.provider.ContributionsProvider
import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.fragment.contribution.MakeContributionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The contributions services and provider, and the view model of making a contribution. */
val contributionsModule = module {
    single { ContributionsProvider(get<ApiModule>().createContributionsService(), get<ApiModule>().createContributionsServiceGateway()) }
    viewModel { params -> MakeContributionViewModel(params.getOrNull(), get(), get(), get()) }
}
