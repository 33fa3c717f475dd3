package profile

import androidx.lifecycle.ViewModel
import viewmodel.AccountPreferencesViewModel

/** A form step's state: the values of the form it is given. */
class OnboardingStateViewModel(val formState: AccountPreferencesViewModel.WithdrawalForm) : ViewModel()
