package com.garvemex.fismobile.api.sma_service

import retrofit2.http.Body
import retrofit2.http.POST

/** The contact details that raise the opportunity score: e-mail addresses and mobile phones. */
interface OpportunitiesService {
    @POST("opportunities/email-addresses")
    suspend fun addEmailAddress(@Body emailAddress: EmailAddress): EmailAddress

    @POST("opportunities/mobile-phones")
    suspend fun addMobilePhone(@Body mobilePhone: MobilePhone): MobilePhone
}

data class EmailAddress(val emailAddress: String)

data class MobilePhone(val phoneNumber: String)
