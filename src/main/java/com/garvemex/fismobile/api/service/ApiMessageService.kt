package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.communications.CommunicationItem
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The notification center's messages; a null filter is left out. */
interface ApiMessageService {
    @GET("communications")
    suspend fun communications(
        @Query("category") category: String?,
        @Query("sender") sender: String?,
        @Query("communicationId") communicationId: String?,
        @Query("unreadOnly") unreadOnly: Boolean,
        @Query("oldestFirst") oldestFirst: Boolean,
    ): List<CommunicationItem>

    /** Marks the message read; answers it. */
    @PUT("communications/{id}/read")
    suspend fun read(@Path("id") communicationId: String): CommunicationItem
}
