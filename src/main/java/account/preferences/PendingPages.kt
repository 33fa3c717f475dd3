package account.preferences

/** Placeholder of the beneficiaries page until BeneficiariesFragment.kt joins the build; delete then. */
class BeneficiariesFragment : AccountPageFragment()
