package viewmodel

import util.LoadableRequest

/** A view model's one-shot request or event (the Java code names this type). */
class SingleEvent<T> : LoadableRequest<T>()
