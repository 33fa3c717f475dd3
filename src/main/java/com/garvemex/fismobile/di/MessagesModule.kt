/*
 * Koin definitions for notifications and messages: two services, two providers over them and four
 * view models. Every get() is matched by type, so each provider receives whichever service its
 * constructor declares.
 */
package com.garvemex.fismobile.di

import app.profile.NotificationSettingsViewModel
import app.provider.CommunicationsProvider
import app.provider.NotificationsProvider
import com.garvemex.fismobile.api.ApiModule
import notificationcenter.NotificationCenterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.AddMobileNumberViewModel
import viewmodel.MobileNumberSharedViewModel

/** The notification and message services and providers, and the view models of message settings and the notification center. */
val messagesModule = module {
    single { get<ApiModule>().createApiNotificationService() }
    single { get<ApiModule>().createApiMessageService() }
    single { NotificationsProvider(get()) }
    single { CommunicationsProvider(get()) }
    viewModel { NotificationSettingsViewModel(get(), get()) }
    viewModel { AddMobileNumberViewModel(get()) }
    // Takes no dependencies, and as a Koin viewModel each owner it is requested from gets its own
    // instance.
    viewModel { MobileNumberSharedViewModel() }
    viewModel { NotificationCenterViewModel(get()) }
}
