/*
 * Declares the account calls around sign-in. Only signIn answers a body, and completeOnboarding is
 * the call ActivityOnboarding.complete awaits before opening the main screen.
 */
package com.garvemex.fismobile.api.service

import auth.SignInResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiUserService {
    @POST("auth/signin")
    suspend fun signIn(@Body body: Map<String, String?>): SignInResult

    @POST("auth/password-recovery")
    suspend fun recoverPassword(@Body body: Map<String, String?>)

    @POST("auth/username-reminder")
    suspend fun remindUsername(@Body body: Map<String, String>)

    @POST("profile/confirm")
    suspend fun confirmProfile()

    @POST("onboarding/complete")
    suspend fun completeOnboarding()
}
