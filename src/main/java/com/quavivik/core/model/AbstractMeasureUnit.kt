/*
 * Empty abstract base that both the ICU-backed formattable units and the plain MeasureUnit markers
 * extend.
 */
package com.quavivik.core.model

abstract class AbstractMeasureUnit
