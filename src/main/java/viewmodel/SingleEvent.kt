package viewmodel

import util.LoadableRequest

/** A view model's one-shot request or event (the Java code names this type). */
class SingleEvent<T> : LoadableRequest<T>() {
    /** Sends [value] to the observers, as a finished request would. */
    fun post(value: T) {
        data.value = value
    }

    fun publish(value: T) = post(value)

    /** Forgets the last answer, so observers that come later do not get it. */
    fun reset() {
        data.value = null
    }
}
