/*
 * Koin definitions for the funding calculator service, the SendGrid service wrapped in
 * SendGridServiceHolder, and three view models that receive their dependencies by type.
 */
package com.garvemex.fismobile.di

import app.feedback.FeedbackViewModel
import app.fenlario.FenlaRioViewModel
import app.provider.SendGridServiceHolder
import com.garvemex.fismobile.api.ApiModule
import com.garvemex.fismobile.fragment.fundingCalculator.FundingCalculatorViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The funding calculator and SendGrid services, and the calculator, high-yield and feedback view models. */
val fundingModule = module {
    single { get<ApiModule>().createFundingCalculatorService() }
    // The SendGrid service is not a single of its own here, so within this module it is reachable
    // only through SendGridServiceHolder.
    single { SendGridServiceHolder(get<ApiModule>().createSendGridService()) }
    viewModel { FundingCalculatorViewModel(get()) }
    viewModel { FenlaRioViewModel(get()) }
    viewModel { FeedbackViewModel(androidApplication(), get()) }
}
