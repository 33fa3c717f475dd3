package util

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** A form field's [value] under named rules: [validate] checks each rule, and [rule] tells whether one passed. */
class ValidatedField<T>(private val rules: List<ValidationRule>, initial: T?) {
    @JvmField val value = ObservableField<T>(initial)
    private val states = rules.associate { it.name to ObservableBoolean(true) }

    fun validate() = rules.forEach { states.getValue(it.name).set(it.type.regex.matches(value.get()?.toString().orEmpty())) }

    val isValid get() = states.values.all { it.get() }

    fun value(): T? = value.get()

    fun rule(name: String): ObservableBoolean = states.getValue(name)

    fun ruleState(name: String) = rule(name)
}

/** A rule of a [ValidatedField], looked up by [name]. */
class ValidationRule(val name: String, val type: ValidationType)

/** What a rule lets through. */
enum class ValidationType(val regex: Regex) {
    NOT_BLANK(Regex("(?s).*\\S.*")),
    ALLOWED_SYMBOLS_TAG(Regex("[\\p{L}0-9 .,'#/-]*")),
    SSN(Regex("\\d{3}-?\\d{2}-?\\d{4}")),
    ZIP(Regex("\\d{5}(-\\d{4})?")),
    EMAIL(Regex("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")),
    PHONE(Regex("\\(?\\d{3}\\)?[ .-]?\\d{3}[ .-]?\\d{4}")),
}
