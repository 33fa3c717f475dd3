package util

/** A value held for a listener (DispatchClickListener kind 9 reads the account of a row this way). */
open class ObjectHolder<T>(@JvmField val value: T)

/** A list row's [value] and whether it is checked. */
class Selectable<T>(value: T, @JvmField var selected: Boolean) : ObjectHolder<T>(value)
