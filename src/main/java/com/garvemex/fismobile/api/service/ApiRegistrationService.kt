package com.garvemex.fismobile.api.service

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiRegistrationService {
    @POST("activation")
    suspend fun startActivation(@Body body: Map<String, @JvmSuppressWildcards Any?>)

    @POST("activation/{username}")
    suspend fun activate(@Path("username") username: String)
}
