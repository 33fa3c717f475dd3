/*
 * Declares the card endpoints, most of them addressed by a card's proxy number in the path: list
 * cards, read details and the PIN, change status, report a card, or order a new one.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.cards.Card
import com.garvemex.fismobile.repository.model.cards.CardDetails
import com.garvemex.fismobile.repository.model.cards.CardPin
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The participant's cards; a null filter is left out. */
interface ApiCardService {
    @GET("cards")
    suspend fun cards(
        @Query("flexKey") flexKey: String?,
        @Query("proxyNumber") proxyNumber: String?,
        @Query("status") status: String?,
    ): List<Card>

    /**
     * Details and PIN are separate GETs, so reading a card's details never fetches its PIN.
     */
    @GET("cards/{proxy}/details")
    suspend fun details(@Path("proxy") proxyNumber: String): CardDetails

    @GET("cards/{proxy}/pin")
    suspend fun pin(@Path("proxy") proxyNumber: String): CardPin

    /**
     * The map goes out as a JSON object, and the answer is the card after the change.
     */
    @PUT("cards/{proxy}/status")
    suspend fun updateStatus(@Path("proxy") proxyNumber: String, @Body status: Map<String, String>): Card

    /** Reports the card lost (true) or stolen (false). */
    @POST("cards/{proxy}/report")
    suspend fun report(@Path("proxy") proxyNumber: String, @Body report: Map<String, Boolean>): Card

    /** Orders a new card for the account. */
    @POST("cards")
    suspend fun request(@Body account: Map<String, String>): Card
}
