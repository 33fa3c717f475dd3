/*
 * Lets a ViewModel act as a data-binding Observable by delegating callback registration and
 * removal to an internal BaseObservable.
 */
package observable

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.ViewModel

/** A view model that layouts can observe. */
abstract class ObservableViewModel : ViewModel(), Observable {
    /**
     * Private, so outside code reaches the registered callbacks only through add and remove.
     */
    private val callbacks = BaseObservable()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.addOnPropertyChangedCallback(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.removeOnPropertyChangedCallback(callback)
}
