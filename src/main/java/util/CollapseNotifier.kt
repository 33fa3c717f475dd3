package util

/** An adapter told that the row at a position was expanded or collapsed. */
interface CollapseNotifier {
    fun notifyCollapsed(position: Int)
}
