/*
 * Singleton whose Retrofit and ApiService fields are filled by field injection after the
 * constructor runs.
 */
package com.meldevia.android.data.network

import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
class ApiConfig @Inject constructor() {
    /**
     * Reading either lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var retrofit: Retrofit
}
