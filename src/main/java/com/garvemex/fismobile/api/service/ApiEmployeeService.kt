/*
 * Reads the employee profile and sends partial changes as a map; both calls answer the whole
 * ProfileUser after the call.
 */
package com.garvemex.fismobile.api.service

import com.garvemex.fismobile.repository.model.profile.ProfileUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface ApiEmployeeService {
    @GET("employee/profile")
    suspend fun profile(): ProfileUser

    /** Changes the given fields of the profile. */
    @PUT("employee/profile")
    suspend fun updateProfile(@Body changes: Map<String, @JvmSuppressWildcards Any?>): ProfileUser
}
