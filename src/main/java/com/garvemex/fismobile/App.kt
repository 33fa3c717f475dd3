/*
 * Initializes ML Kit and starts Koin with the app's modules when the process starts, so that later
 * components can inject their dependencies.
 */
package com.garvemex.fismobile

import android.app.Application
import com.garvemex.fismobile.di.appModules
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: starts ML Kit and Koin with the app's modules.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MlKitContext.initializeIfNeeded(this)
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so stopKoin does not run on real
     * devices.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
