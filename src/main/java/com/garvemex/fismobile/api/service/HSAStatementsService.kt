/*
 * Lists an account's statements, then fetches one statement's document.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.api.model.StatementsInfoData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** An account's statements and their documents. */
interface HSAStatementsService {
    @GET("accounts/{id}/statements")
    suspend fun statements(@Path("id") flexAccountId: String): List<StatementsInfoData.ReAssociatedStatementsInfo>

    /**
     * histKey and options come from a ReAssociatedStatementsInfo, where both are nullable, so a
     * caller needs non-null values before making this call.
     */
    @GET("accounts/{id}/statements/{key}")
    suspend fun statement(@Path("id") flexAccountId: String, @Path("key") histKey: Int, @Query("options") options: Int): StatementsInfoData.Document
}
