/*
 * Holds one rain value; backticks allow the property name 3h, which starts with a digit.
 */
package com.quavivik.domain.model.results.forecast

data class Rain(
    val `3h`: Double
)
