/*
 * Wires the app's networking into Koin: two OkHttpClient setups feed four Retrofit instances, and
 * each Retrofit creates one service interface. String qualifiers keep the same-typed clients and
 * Retrofits apart, so a service resolves its Retrofit by name, which in turn resolves its client.
 * The internal client needs a UserManager registered under the name "userManager".
 */
package com.quavivik.solromex.di

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.api.GoogleService
import com.quavivik.remote.api.OpenWeatherService
import com.quavivik.remote.api.TideService
import com.quavivik.remote.api.interceptor.DefaultHeaderInterceptor
import com.quavivik.remote.user.UserManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singles are built lazily on first request and then reused, so the order of declarations here
 * does not matter.
 */
val networkModule = module {
    single { provideConnectionDetector(androidContext()) }
    single { provideApiService(get(named(BASE))) }
    single { provideWeatherApiService(get(named(WEATHER))) }
    single { provideGoogleService(get(named(GOOGLE_SERVICE))) }
    single { provideTideService(get(named(TIDE))) }
    single(named(EXTERNAL_CLIENT)) { provideExternalOkHttpClient(get()) }
    // Only the backend and tide Retrofits use this client, so only their requests pass through
    // DefaultHeaderInterceptor.
    single(named(INTERNAL_CLIENT)) { provideInternalOkHttpClient(get(), get(named("userManager"))) }
    single(named(BASE)) { provideRetrofit(get(named(INTERNAL_CLIENT)), backendUrl(BASE, "https://api.marine-backend.example/api/")) }
    single(named(TIDE)) { provideRetrofit(get(named(INTERNAL_CLIENT)), backendUrl(TIDE, "https://api.tides-chart.com")) }
    single(named(WEATHER)) { provideRetrofit(get(named(EXTERNAL_CLIENT)), backendUrl(WEATHER, "https://api.openweathermap.org/data/2.5/")) }
    single(named(GOOGLE_SERVICE)) { provideRetrofit(get(named(EXTERNAL_CLIENT)), backendUrl(GOOGLE_SERVICE, "https://www.googleapis.com/")) }
}

fun provideConnectionDetector(context: Context): ConnectionDetector {
    return ConnectionDetector(context).apply {
        // The detector observes the whole process lifecycle. Lifecycle.addObserver must run on the
        // main thread, so this single must first be resolved there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}

fun provideExternalOkHttpClient(context: Context): OkHttpClient {
    val logging = HttpLoggingInterceptor()
    // BODY logs the full headers and bodies of every request and response.
    logging.level = HttpLoggingInterceptor.Level.BODY
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .addInterceptor(ChuckerInterceptor.Builder(context).build())
        .build()
}

fun provideInternalOkHttpClient(context: Context, userManager: UserManager): OkHttpClient {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.BODY
    // Application interceptors run in the order they are added. Logging and Chucker therefore see
    // the outgoing request before DefaultHeaderInterceptor changes it, so the headers it adds do
    // not appear in their records.
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .addInterceptor(ChuckerInterceptor.Builder(context).build())
        .addInterceptor(DefaultHeaderInterceptor(context, userManager))
        .build()
}

/**
 * Each server's base URL is a setting: the system property "backend.<qualifier>" replaces the
 * default, so a run can point the app at a server on this machine.
 */
fun backendUrl(qualifier: String, defaultUrl: String): String =
    System.getProperty("backend.$qualifier") ?: defaultUrl

fun provideRetrofit(okHttpClient: OkHttpClient, url: String): Retrofit {
    return Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun provideApiService(retrofit: Retrofit): ApiService =
    retrofit.create(ApiService::class.java)

fun provideWeatherApiService(retrofit: Retrofit): OpenWeatherService =
    retrofit.create(OpenWeatherService::class.java)

fun provideGoogleService(retrofit: Retrofit): GoogleService =
    retrofit.create(GoogleService::class.java)

fun provideTideService(retrofit: Retrofit): TideService =
    retrofit.create(TideService::class.java)

/**
 * Each value also names its URL property; for example, backend.tide overrides the tide server.
 */
private const val EXTERNAL_CLIENT = "external_client"
private const val INTERNAL_CLIENT = "internal_client"
private const val WEATHER = "weather"
private const val BASE = "base"
private const val TIDE = "tide"
private const val GOOGLE_SERVICE = "google_service"
