package util

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

/** The rules and fields the forms share. */
object ValidationRules {
    @JvmStatic fun required() = ValidationRule("NOT_BLANK", ValidationType.NOT_BLANK)

    @JvmStatic fun phone() = ValidationRule("PHONE", ValidationType.PHONE)

    @JvmStatic fun zip() = ValidationRule("ZIP", ValidationType.ZIP)

    private fun allowedSymbols() = ValidationRule("ALLOWED_SYMBOLS_TAG", ValidationType.ALLOWED_SYMBOLS_TAG)

    /** A required address line (or city) of allowed symbols. */
    @JvmStatic fun address() = ValidatedField<String>(listOf(required(), allowedSymbols()), null)

    @JvmStatic fun addressLine2() = ValidatedField<String>(listOf(allowedSymbols()), null)

    @JvmStatic fun empty() = ValidatedField<String>(emptyList(), null)
}

/** A LiveData the view model sets. */
class MutableLiveValue<T> : MutableLiveData<T>()

object TwoWayValue {
    /** Shows [value] in [view] and writes what is typed back; nothing without a view. */
    @JvmStatic fun bind(value: ObservableField<String>, view: EditText?) = view?.bindText(value)
}

/** Hides a number field's digits. */
object MaskTransformation : PasswordTransformationMethod()

/** The same for the auto-sizing fields. */
object AutoSizeMaskTransformation : PasswordTransformationMethod()
