package viewmodel

import util.LoadableRequest

/** A view model's loaded data (the Java code names this type). */
class LoadState<T> : LoadableRequest<T>()
