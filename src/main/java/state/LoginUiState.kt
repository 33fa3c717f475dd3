package state

/** The step an auth screen shows. */
data class LoginUiState(val step: Step) {
    enum class Step { PASSWORD_RECOVERY, RESET_QUESTIONS_RESET_PASSWORD }
}
