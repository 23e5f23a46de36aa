/*
 * Logs the results of the Toto config fetch, config post and register calls to Analytics. On
 * success each event carries the response code as a string and the latency. On failure the
 * exception message goes in the response-code field instead, and it may be null. Only the
 * config-fetch pair also sets the success state and sends splash_timeout as false.
 */
package com.telriro.premiumhelper.toto

import core.Analytics

internal fun onGetTotoConfig(analytics: Analytics, info: TotoApiResponseInfo, xCache: String?) {
    analytics.setTotoConfigSuccess(info.isSuccess)
    // x_cache is passed through as given and may be null; the failure path sends an empty string
    // in its place.
    analytics.logEvent("TotoGetConfig", mapOf(Pair("splash_timeout", false), Pair("toto_response_code", info.responseCode.toString()), Pair("toto_latency", info.responseTime), Pair("x_cache", xCache)))
}

internal fun onGetTotoConfigFailed(analytics: Analytics, error: Throwable) {
    // Success is set to false whatever the error was, which matches info.isSuccess on the success
    // side.
    analytics.setTotoConfigSuccess(false)
    analytics.logEvent("TotoGetConfig", mapOf(Pair("splash_timeout", false), Pair("toto_response_code", error.message), Pair("x_cache", "")))
}

internal fun onPostTotoConfigFailed(analytics: Analytics, error: Exception) {
    analytics.logEvent("TotoPostConfig", mapOf(Pair("toto_response_code", error.message)))
}

internal fun onPostTotoConfigSuccess(analytics: Analytics, info: TotoApiResponseInfo) {
    analytics.logEvent("TotoPostConfig", mapOf(Pair("toto_response_code", info.responseCode.toString()), Pair("toto_latency", info.responseTime)))
}

internal fun onTotoRegisterFailed(analytics: Analytics, error: Exception) {
    analytics.logEvent("TotoRegister", mapOf(Pair("toto_response_code", error.message)))
}

internal fun onTotoRegisterSuccess(analytics: Analytics, info: TotoApiResponseInfo) {
    analytics.logEvent("TotoRegister", mapOf(Pair("toto_response_code", info.responseCode.toString()), Pair("toto_latency", info.responseTime)))
}
