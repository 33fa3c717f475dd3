/*
 * Posts map bodies to the two auth endpoints: auth/question answers a LoginState, and
 * auth/challenge answers a Challenge and accepts null values.
 */
package com.garvemex.fismobile.api.service

import app.profile.LoginViewModel
import retrofit2.http.Body
import retrofit2.http.POST
import viewmodel.LoginState

interface ApiChallengeService {
    @POST("auth/question")
    suspend fun masterQuestion(@Body body: Map<String, String>): LoginState

    @POST("auth/challenge")
    suspend fun challenge(@Body body: Map<String, String?>): LoginViewModel.Challenge
}
