package com.cyvizo.renderer.di

import com.cyvizo.renderer.data.api.CyviZoApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * The HTTP stack of the backend API. The base URL is a setting: the system property
 * [BASE_URL_PROPERTY] points it at another server, e.g. one on this machine.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    const val BASE_URL_PROPERTY = "cyvizo.api.baseUrl"
    private const val DEFAULT_BASE_URL = "https://api.app.example/api/v1/"

    /** Every relative API path resolves against this URL, which ends in "/". */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        // BASIC: request and response lines only; template bodies are streamed and never logged.
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @Singleton
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    @Provides
    @Singleton
    fun provideCyviZoApi(retrofit: Retrofit): CyviZoApi = retrofit.create(CyviZoApi::class.java)
}
