/*
 * Final class with no members; it holds no state or behaviour.
 */
package com.quavivik.core.utils;

public final class CoreUtils {
}
