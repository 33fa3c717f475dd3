package com.garvemex.fismobile.di

import account.preferences.AccountViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view model of an account's preferences, built for the account it is given. */
val accountPreferencesModule = module {
    viewModel { params -> AccountViewModel(androidApplication(), get(), params.get()) }
}
