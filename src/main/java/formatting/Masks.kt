package formatting

/** [value] with every character but the last four shown as '*'. */
fun mask(value: String?): String = value.orEmpty().let { "*".repeat(maxOf(0, it.length - 4)) + it.takeLast(4) }
