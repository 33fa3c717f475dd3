package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.faq.Faq
import retrofit2.http.GET
import retrofit2.http.Query

/** The help sections; a null filter is left out. */
interface ApiFaqService {
    @GET("faq")
    suspend fun faq(@Query("category") category: String?, @Query("language") language: String?): List<Faq>
}
