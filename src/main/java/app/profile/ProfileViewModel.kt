package app.profile

import com.garvemex.fismobile.repository.model.profile.Dependent
import viewmodel.BaseViewModel
import viewmodel.SingleEvent

/** The participant's profile, shared by the screens of the main activity. */
class ProfileViewModel : BaseViewModel() {
    /** A tapped dependent row (AccountMenuClickListener kind 2). */
    @JvmField val dependentClicks = SingleEvent<Dependent>()
}
