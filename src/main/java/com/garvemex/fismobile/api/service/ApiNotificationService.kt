/*
 * Lists, adds and deletes the mobile numbers used for notifications, and lists the notification
 * methods.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.notification.MobilePhone
import com.garvemex.fismobile.repository.model.notification.NotificationMethod
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The participant's mobile numbers and notification methods; a null filter is left out. */
interface ApiNotificationService {
    @GET("notifications/phones")
    suspend fun mobilePhones(
        @Query("phoneId") phoneId: String?,
        @Query("number") number: String?,
        @Query("status") status: String?,
    ): List<MobilePhone>

    /**
     * The map is sent as the JSON body; the answer is the phone as the server stored it.
     */
    @POST("notifications/phones")
    suspend fun addMobilePhone(@Body phone: Map<String, String>): MobilePhone

    /** Answers the phones left. */
    @DELETE("notifications/phones/{id}")
    suspend fun deleteMobilePhone(@Path("id") phoneId: String): List<MobilePhone>

    /**
     * Takes no filters, unlike the phone list.
     */
    @GET("notifications/methods")
    suspend fun notificationMethods(): List<NotificationMethod>
}
