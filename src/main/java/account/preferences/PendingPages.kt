package account.preferences

/** Placeholder of the preferences page until the account preferences issue writes it; delete then. */
class AccountPreferencesHost : AccountPageFragment()

/** Placeholder of the beneficiaries page until BeneficiariesFragment.kt joins the build; delete then. */
class BeneficiariesFragment : AccountPageFragment()
