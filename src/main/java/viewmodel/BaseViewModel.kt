package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models that need no application.
 */
open class BaseViewModel : ViewModel()
