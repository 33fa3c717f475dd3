package com.garvemex.fismobile.api.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The app's JSON reader and writer. */
val MOSHI: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
