package mfa

import com.garvemex.fismobile.R

/** How the two-factor code is sent, with the message that says so. */
enum class VerificationType(val message: Int) {
    SMS(R.string.two_factor_code_sms),
    EMAIL(R.string.two_factor_code_email),
}
