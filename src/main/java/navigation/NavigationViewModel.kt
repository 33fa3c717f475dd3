package navigation

import androidx.navigation.NavController
import viewmodel.BaseViewModel

/** Activity-wide navigation of the flows: a close leaves the screen the flow shows. */
class NavigationViewModel : BaseViewModel() {
    fun handleClose(navController: NavController) {
        navController.navigateUp()
    }
}
