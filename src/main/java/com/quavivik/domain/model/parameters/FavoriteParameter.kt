/*
 * An empty class with no properties or members, so instances carry no data.
 */
package com.quavivik.domain.model.parameters

class FavoriteParameter
