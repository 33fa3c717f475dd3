package base

/** A view model's one-shot event (the name some code uses for it). */
typealias LiveEvent<T> = viewmodel.SingleEvent<T>
