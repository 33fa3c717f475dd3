package viewmodel

import androidx.lifecycle.viewModelScope
import app.provider.NotificationsProvider
import com.garvemex.fismobile.repository.model.notification.MobilePhone
import util.ValidatedField
import util.ValidationRules
import util.suspendCall

/** The add-mobile-number form: the typed number, registered for text messages when it is a phone number. */
class AddMobileNumberViewModel(private val provider: NotificationsProvider) : BaseViewModel() {
    val phoneNumber = ValidatedField<String>(listOf(ValidationRules.phone()), null)
    val registerRequest = RequestState<MobilePhone>()

    fun register() {
        phoneNumber.validate()
        val digits = phoneNumber.value()?.filter(Char::isDigit)
        if (phoneNumber.isValid) registerRequest.loadInScope(viewModelScope) { suspendCall { provider.addMobileNumber(digits, it) } }
    }
}
