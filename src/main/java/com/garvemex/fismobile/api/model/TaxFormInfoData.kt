package com.garvemex.fismobile.api.model

/** An account's tax forms. */
class TaxFormInfoData {
    /** One tax form, by its key. */
    data class TaxFormInfo(val accountHolderFormKey: Int)
}
