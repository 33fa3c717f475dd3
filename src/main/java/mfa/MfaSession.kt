package mfa

/** A two-factor session of the sign-in. */
class MfaSession {
    /** The flows that ask for a second factor. */
    enum class Flow { PASSWORD_RECOVERY, CREDENTIALS_LOGIN, BIOMETRIC_LOGIN, RESET_QUESTIONS_RESET_PASSWORD }
}
