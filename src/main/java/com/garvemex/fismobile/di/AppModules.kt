package com.garvemex.fismobile.di

/** Every Koin module of the app, as the application starts them. */
val appModules = listOf(
    coreModule,
    networkModule,
    loginModule,
    accountsModule,
    accountPreferencesModule,
    beneficiariesModule,
    dependentsModule,
    profileModule,
    signUpModule,
    statementsModule,
    messagesModule,
    cardsModule,
    cabinetModule,
    pharmacyModule,
    findCareModule,
    insuranceModule,
    opportunitiesModule,
    fundingModule,
    contributionsModule,
    repaymentModule,
    helpModule,
)
