/*
 * Two rating states, each carrying a short lowercase value string.
 */
package com.quavivik.core.model

enum class RateAppFunctionalityState(val value: String) {
    INSTALLED_VERSION_RATE("install"),
    UPDATED_VERSION_RATE("update");
}
