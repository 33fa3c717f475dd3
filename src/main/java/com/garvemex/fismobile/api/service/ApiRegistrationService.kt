/*
 * Covers registration and activation. register posts a map and answers a Registration; sendCode
 * and verify then take an id in the path, and each answers an updated Registration.
 * startActivation posts a map of any values, activate takes only a username, and employers
 * searches by an optional query.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.registration.Employer
import com.garvemex.fismobile.repository.model.registration.Registration
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiRegistrationService {
    @POST("activation")
    suspend fun startActivation(@Body body: Map<String, @JvmSuppressWildcards Any?>)

    @POST("activation/{username}")
    suspend fun activate(@Path("username") username: String)

    @GET("registration/employers")
    suspend fun employers(@Query("query") query: String?): List<Employer>

    @POST("registration")
    suspend fun register(@Body body: Map<String, @JvmSuppressWildcards String?>): Registration

    @POST("registration/{id}/code")
    suspend fun sendCode(@Path("id") id: String): Registration

    @POST("registration/{id}/verify")
    suspend fun verify(@Path("id") id: String, @Body body: Map<String, String>): Registration
}
