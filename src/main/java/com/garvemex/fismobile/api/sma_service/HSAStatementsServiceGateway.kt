/*
 * Retrofit endpoints for an account's statement delivery, both on
 * accounts/{id}/statement-delivery, with the flex account id filling the path segment.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.statement.StatementDeliveryType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** An account's statement delivery types. */
interface HSAStatementsServiceGateway {
    @GET("accounts/{id}/statement-delivery")
    suspend fun deliveryTypes(@Path("id") flexAccountId: String): Set<StatementDeliveryType>

    /**
     * The PUT sends a single delivery type as the body but decodes a set of types in reply, the
     * same shape the GET returns.
     */
    @PUT("accounts/{id}/statement-delivery")
    suspend fun updateDeliveryType(@Path("id") flexAccountId: String, @Body type: StatementDeliveryType): Set<StatementDeliveryType>
}
