/*
 * Lists an account's tax forms, then fetches one form's document by its accountHolderFormKey, in
 * the same Document type that statements use.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.api.model.StatementsInfoData
import com.garvemex.fismobile.api.model.TaxFormInfoData
import retrofit2.http.GET
import retrofit2.http.Path

/** An account's tax forms and their documents. */
interface HSATaxFormsService {
    @GET("accounts/{id}/tax-forms")
    suspend fun taxForms(@Path("id") flexAccountId: String): List<TaxFormInfoData.TaxFormInfo>

    @GET("accounts/{id}/tax-forms/{key}")
    suspend fun taxForm(@Path("id") flexAccountId: String, @Path("key") key: Int): StatementsInfoData.Document
}
