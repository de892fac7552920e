package com.meldevia.android.di

import android.content.Context
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.baseUrl
import com.meldevia.android.data.network.contentType
import com.meldevia.android.data.network.contentTypeValue
import com.meldevia.android.data.network.timeoutConnect
import com.meldevia.android.data.network.timeoutRead
import com.meldevia.android.data.network.timeoutWrite
import com.meldevia.android.data.prefs.AppPreferencesHelper
import com.meldevia.android.util.AppUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Moshi, OkHttp and Retrofit for ApiService.
 *
 * The base URL is the string PREF_KEY_BASE_URL in the SharedPreferences file PREF_API_CONFIG,
 * read when Retrofit is first built; without it, ApiConfigKt.baseUrl.
 *
 * The session token: a reply that carries an "Authorization" header (with or without "Bearer ")
 * has that token stored through AppPreferencesHelper.setToken; every request carries the stored
 * token as "Authorization: Bearer <token>".
 */
@Module
@InstallIn(SingletonComponent::class)
class ExternalLibAppModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    @Provides
    @Singleton
    fun provideHeaderInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header(contentType, contentTypeValue).build())
    }

    @Provides
    @Singleton
    fun provideRetrofitClient(
        headerInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        preferencesHelper: Lazy<AppPreferencesHelper>
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(timeoutConnect.toLong(), TimeUnit.SECONDS)
        .writeTimeout(timeoutWrite.toLong(), TimeUnit.SECONDS)
        .readTimeout(timeoutRead.toLong(), TimeUnit.SECONDS)
        .addInterceptor(headerInterceptor)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            preferencesHelper.get().getToken()?.let { request.header(AUTHORIZATION, "Bearer $it") }
            val response = chain.proceed(request.build())
            response.header(AUTHORIZATION)?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
                ?.let { preferencesHelper.get().setToken(it) }
            response
        }
        .addInterceptor(loggingInterceptor)

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient.Builder, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(
            AppUtils.get().appContext.getSharedPreferences(PREF_API_CONFIG, Context.MODE_PRIVATE)
                .getString(PREF_KEY_BASE_URL, null) ?: baseUrl
        )
        .client(client.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    companion object {
        /** SharedPreferences file of the API setting (kept apart from the session, which logout clears). */
        const val PREF_API_CONFIG = "api_config"

        /** The API base URL, ending in "/", e.g. "http://127.0.0.1:8080/". */
        const val PREF_KEY_BASE_URL = "base_url"

        private const val AUTHORIZATION = "Authorization"
    }
}
