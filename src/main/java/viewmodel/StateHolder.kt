package viewmodel

/** Holds a request's [state] as a field, as Java code reads it. */
class StateHolder<T>(@JvmField val state: T)
