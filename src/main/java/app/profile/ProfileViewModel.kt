package app.profile

import viewmodel.BaseViewModel

/** The participant's profile, shared by the screens of the main activity. */
class ProfileViewModel : BaseViewModel()
