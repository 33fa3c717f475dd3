package feature

/** Features the back end switches on or off for the participant. */
enum class FeatureFlag { UpdateDemoInfo, DirectDepositBankAccountValidation }
