/*
 * Submits a two-factor step by SMS or by one-time code; neither call answers a body.
 */
package com.garvemex.fismobile.api.service

import retrofit2.http.Body
import retrofit2.http.POST

interface TwoFaAuthApiService {
    @POST("twofa/sms")
    suspend fun smsAuth(@Body body: Map<String, String>)

    @POST("twofa/otp")
    suspend fun otpAuth(@Body body: Map<String, String>)
}
