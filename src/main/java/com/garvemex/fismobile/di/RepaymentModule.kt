package com.garvemex.fismobile.di

import app.provider.RepaymentProvider
import app.provider.TransactionsProvider
import com.garvemex.fismobile.api.ApiModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repayments.OnlineRepaymentViewModel

/** The repayment, payment and transactions services and providers, and the online repayment view model. */
val repaymentModule = module {
    single { RepaymentProvider(get<ApiModule>().createRepaymentService(), get<ApiModule>().createPaymentService()) }
    single { TransactionsProvider(get<ApiModule>().createApiTransactionsService(), get<ApiModule>().createTransactionsServiceGateway()) }
    viewModel { params -> OnlineRepaymentViewModel(params.get(), get(), get(), get()) }
}
