/*
 * Loads the user's notification phones and notification methods and deletes phones. load starts a
 * job that fills phoneMethodState with one NotificationMethodContainer holding both lists.
 * deleteMobileNumber starts a delete job whose progress and result go to phonesState. Both run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.profile;

import app.provider.EmployeeProvider;
import app.provider.NotificationsProvider;

import viewmodel.BaseViewModel;
import viewmodel.LoadState;
import viewmodel.RequestState;

import com.garvemex.fismobile.repository.model.notification.MobilePhone;
import com.garvemex.fismobile.repository.model.notification.NotificationMethod;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationSettingsViewModel extends BaseViewModel {
    public final NotificationsProvider notificationProvider;
    public final EmployeeProvider employeeService;

    public final LoadState<NotificationMethodContainer> phoneMethodState;
    public final RequestState<Unit> phonesState;
    public final RequestState<Unit> methodsState;

    public NotificationMethod notificationMethod;

    public NotificationSettingsViewModel(NotificationsProvider notificationProvider, EmployeeProvider employeeService) {
        this.notificationProvider = notificationProvider;
        this.employeeService = employeeService;
        // The states are created through the base class factories so that the jobs launched on
        // them report there.
        phoneMethodState = newLoadState();
        phonesState = newRequestState();
        methodsState = newRequestState();
    }

    /** Loads the phones and the notification methods together into phoneMethodState. */
    public void load() {
        phoneMethodState.launch(ViewModelKt.getViewModelScope(this), new LoadPhonesAndMethodsJob(this));
    }

    /** Deletes the phone; phonesState reports the outcome. */
    public void deleteMobileNumber(MobilePhone phone) {
        phonesState.launch(ViewModelKt.getViewModelScope(this), new DeleteMobileNumberJob(this, phone));
    }

    /**
     * Pairs the phone list and the method list so a single load result carries both, with equality
     * based on both lists.
     */
    public static final class NotificationMethodContainer {
        public final List<MobilePhone> phones;
        public final List<NotificationMethod> methods;

        public NotificationMethodContainer(List<MobilePhone> list, List<NotificationMethod> list2) {
            this.phones = list;
            this.methods = list2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotificationMethodContainer)) {
                return false;
            }
            NotificationMethodContainer notificationMethodContainer = (NotificationMethodContainer) obj;
            // Intrinsics.areEqual compares null-safely, then falls back to the lists' own equals.
            return Intrinsics.areEqual(this.phones, notificationMethodContainer.phones) && Intrinsics.areEqual(this.methods, notificationMethodContainer.methods);
        }

        public int hashCode() {
            // Combines the two list hashes as phones*31 + methods, so swapping the lists gives a
            // different hash.
            return (this.phones.hashCode() * 31) + this.methods.hashCode();
        }

        public String toString() {
            return "NotificationMethodContainer(phones=" + this.phones + ", methods=" + this.methods + ")";
        }
    }
}
