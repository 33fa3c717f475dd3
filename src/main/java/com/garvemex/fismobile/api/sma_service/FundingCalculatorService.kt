/*
 * Retrofit endpoints on one path, funding-calculator: a GET reads the calculator, and a POST sends
 * the account set and returns the contributions by year.
 */
package com.garvemex.fismobile.api.sma_service

import com.garvemex.fismobile.repository.model.contribution.ContributionByYear
import com.garvemex.fismobile.repository.model.contribution.FundingCalculator
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FundingCalculatorService {
    @GET("funding-calculator")
    suspend fun calculator(): FundingCalculator

    @POST("funding-calculator")
    suspend fun calculate(@Body accounts: Set<String>): ContributionByYear
}
