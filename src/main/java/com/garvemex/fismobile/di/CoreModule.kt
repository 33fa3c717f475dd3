/*
 * Koin module holding one Analytics instance for the whole app.
 */
package com.garvemex.fismobile.di

import analytics.Analytics
import org.koin.dsl.module

/** App-wide helpers. */
val coreModule = module {
    single { Analytics() }
}
