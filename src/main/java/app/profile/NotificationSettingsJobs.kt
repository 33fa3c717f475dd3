/*
 * Suspend jobs for the notification settings screen, each wrapped in SuspendCall and working
 * through the view model's notificationProvider.
 */
package app.profile

import app.profile.NotificationSettingsViewModel.NotificationMethodContainer
import com.garvemex.fismobile.repository.model.notification.MobilePhone
import com.garvemex.fismobile.repository.model.notification.NotificationMethod
import util.SuspendCall
import util.suspendCall

/** Loads every mobile phone and the notification methods. */
class LoadPhonesAndMethodsJob(vm: NotificationSettingsViewModel) : SuspendCall({
    /**
     * The phone call runs first with three null arguments, then the methods call, and the
     * container holds both results.
     */
    NotificationMethodContainer(
        suspendCall<List<MobilePhone>> { vm.notificationProvider.getMobilePhoneNumbers(null, null, null, it) },
        suspendCall<List<NotificationMethod>> { vm.notificationProvider.getNotificationMethods(it) }
    )
})

/** Deletes [phone]. */
class DeleteMobileNumberJob(vm: NotificationSettingsViewModel, phone: MobilePhone) : SuspendCall({
    suspendCall<Any?> { vm.notificationProvider.deleteMobileNumber(phone.phoneId, it) }
    // Returning Unit leaves the job's answer empty whatever the delete call returned.
    Unit
})
