/*
 * An immutable value holding coordinates and a params string, with data-class equality.
 */
package com.quavivik.domain.model.parameters

data class WindParameter(val lat: Double, val lng: Double, val params: String)
