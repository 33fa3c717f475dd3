package com.garvemex.fismobile.api.model

/** An account's tax forms. */
class TaxFormInfoData {
    /** One tax form, by its key, with its year and form name. */
    data class TaxFormInfo(val accountHolderFormKey: Int, val taxYear: Int = 0, val formName: String = "")
}
