/*
 * Contract for objects that report an integer type code through getType.
 */
package com.quavivik.domain.interfaces

interface IViewType {
    fun getType(): Int
}
