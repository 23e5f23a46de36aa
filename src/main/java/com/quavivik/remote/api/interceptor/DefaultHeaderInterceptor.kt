/*
 * Adds a fixed set of client and device headers to every request that passes through OkHttp, then
 * hands the rebuilt request on down the chain. Every value, including the user token, is read
 * again on each call, so a changed token is sent on the next request without rebuilding the
 * client.
 */
package com.quavivik.remote.api.interceptor

import android.content.Context
import android.os.Build

import androidx.core.os.LocaleListCompat

import com.quavivik.core.utils.getAppVersionCode
import com.quavivik.core.utils.getAppVersionName
import com.quavivik.core.utils.getCountryCode
import com.quavivik.core.utils.getUniqueKey
import com.quavivik.remote.mapper.toBackendLocale
import com.quavivik.remote.user.UserManager

import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeaderInterceptor(
    private val context: Context,
    private val userManager: UserManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val appPackageName = context.packageName
        val appVersionName = context.getAppVersionName()
        val appVersionCode = context.getAppVersionCode()

        val countryCode = context.getCountryCode()
        // Takes the first entry of the default locale list; this can be null, and toBackendLocale
        // accepts null and turns it into an empty language value.
        val locale = LocaleListCompat.getDefault().get(0)
        val deviceID = context.getUniqueKey()

        val mOsVersion = Build.VERSION.RELEASE
        val mModel = Build.MODEL

        // addHeader appends rather than replaces, so a header with the same name already on the
        // request stays alongside these. A missing token is sent as an empty Authorization value.
        // The language header comes out as, for example, "pt-BR" for pt_BR and "de" for de_DE.
        val request = chain.request().newBuilder()
            .addHeader(HEADER_AUTHORIZATION, userManager.getToken().orEmpty())
            .addHeader(HEADER_PLATFORM, PLATFORM_ANDROID)
            .addHeader(HEADER_REGION, countryCode)
            .addHeader(HEADER_ACCEPT_LANGUAGE, locale.toBackendLocale())
            .addHeader(HEADER_UDID, deviceID)
            .addHeader(HEADER_APP_ID, appPackageName)
            .addHeader(HEADER_APP_BUILD, appVersionCode.toString())
            .addHeader(HEADER_APP_VERSION, appVersionName)
            .addHeader(HEADER_OS_VERSION, mOsVersion)
            .addHeader(HEADER_MODEL, mModel)
            .build()

        return chain.proceed(request)
    }

    companion object {
        /**
         * Default language used
         */
        private const val DEFAULT_LANGUAGE = "en"

        private const val PLATFORM_ANDROID = "Android"

        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_PLATFORM = "platform"
        private const val HEADER_REGION = "region"
        private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
        private const val HEADER_UDID = "udid"
        private const val HEADER_APP_ID = "appId"
        private const val HEADER_APP_BUILD = "appBuild"
        private const val HEADER_APP_VERSION = "appversion"
        private const val HEADER_OS_VERSION = "osVersion"
        private const val HEADER_MODEL = "model"
    }
}
