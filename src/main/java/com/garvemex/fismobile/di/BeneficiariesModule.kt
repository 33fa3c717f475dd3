package com.garvemex.fismobile.di

import app.provider.ViewBeneficiariesProvider
import beneficiaries.BeneficiariesViewModel
import com.garvemex.fismobile.api.ApiModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The beneficiaries service and provider, and the view model the beneficiaries page shares with the add screen. */
val beneficiariesModule = module {
    single { get<ApiModule>().createViewBeneficiariesService() }
    single { ViewBeneficiariesProvider(get()) }
    viewModel { BeneficiariesViewModel(get(), get()) }
}
