/*
 * Maps a tab id to its enum by position; ids outside 0 to 4 throw an index exception.
 */
@file:JvmName("DetailsTabTypesKt")

package com.quavivik.solromex.features.details

fun getDetailsTabEnumById(id: Int): DetailsTabTypes {
    return DetailsTabTypes.values()[id]
}
