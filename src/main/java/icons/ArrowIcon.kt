package icons

enum class ArrowState { EXPANDED, COLLAPSED }

/** The host's expand/collapse arrow: the state of the row last toggled. */
class ArrowIcon {
    var state = ArrowState.COLLAPSED
        private set

    companion object {
        @JvmStatic
        fun update(icon: ArrowIcon, state: ArrowState) {
            icon.state = state
        }
    }
}
