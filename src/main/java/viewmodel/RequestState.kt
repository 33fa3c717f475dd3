package viewmodel

import util.LoadableRequest

/** A view model's request (the Java code names this type). */
class RequestState<T> : LoadableRequest<T>()
