/*
 * Retrofit endpoints that read and replace an account's tax form delivery type on
 * accounts/{id}/tax-form-delivery, keyed by the flex account id.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.taxForm.TaxFormType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** An account's tax form delivery type. */
interface HSATaxFormsServiceGateway {
    @GET("accounts/{id}/tax-form-delivery")
    suspend fun deliveryType(@Path("id") flexAccountId: String): TaxFormType

    /**
     * Unlike the statements gateway, both calls carry and return one type, not a set.
     */
    @PUT("accounts/{id}/tax-form-delivery")
    suspend fun updateDeliveryType(@Path("id") flexAccountId: String, @Body type: TaxFormType): TaxFormType
}
