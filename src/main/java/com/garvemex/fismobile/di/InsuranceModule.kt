/*
 * Koin module with one view model; because the insurance service is not a single,
 * createInsuranceService() runs again each time the view model is built.
 */
package com.garvemex.fismobile.di

import app.insurance.InsuranceProviderViewModel
import com.garvemex.fismobile.api.ApiModule
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The insurance carrier search and save. */
val insuranceModule = module {
    viewModel { InsuranceProviderViewModel(androidApplication(), get<ApiModule>().createInsuranceService(), get()) }
}
