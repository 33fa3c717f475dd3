package common

object StateUtils {
    /** The index of the "CODE|Name" entry of [code]; an unknown code gives 0, the entry without a code. */
    @JvmStatic
    fun findStateIndex(code: String, states: Array<String>) = states.indexOfFirst { it.substringBefore('|') == code }.coerceAtLeast(0)
}
