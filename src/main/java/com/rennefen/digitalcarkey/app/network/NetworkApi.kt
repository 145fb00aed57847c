/*
 * Builds one Retrofit ApiService lazily on first access, then returns that same instance through
 * both the property and apiService().
 */
package com.rennefen.digitalcarkey.app.network

import app.network.NoOpAuthenticator
import app.network.api.ApiService
import app.network.api.AuthHeaderInterceptor
import app.network.api.UnauthorizedInterceptor
import com.rennefen.digitalcarkey.app.AppConfig
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend client: domain from AppConfig.applyGlobalDomain(), token header, 401 ends the login
 */
val apiService: ApiService by lazy {
    // Wrapping the builder with RetrofitUrlManager lets request hosts be changed at runtime.
    // AuthHeaderInterceptor is added first, so it sees each request before
    // UnauthorizedInterceptor.
    val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        .addInterceptor(AuthHeaderInterceptor())
        .addInterceptor(UnauthorizedInterceptor())
        .authenticator(NoOpAuthenticator.INSTANCE)
        .build()
    // AppConfig.baseUrl is read only once, when this block first runs.
    Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

fun apiService(): ApiService = apiService
