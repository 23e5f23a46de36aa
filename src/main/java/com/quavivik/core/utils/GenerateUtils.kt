/*
 * Builds a random alphanumeric string from a fixed pool.
 */
package com.quavivik.core.utils

import kotlin.random.Random

object GenerateUtils {

    fun textGenerate(): String {
        val pool: String = "qwertyuiopasdfghjklzxcvbnmASDFGHJKLPOIUYTREWQZXCVBNM1234567890"
        val str = StringBuilder()
        // Loops 62 times, the pool length; picks are independent, so characters may repeat.
        for (i in 0 until pool.length) {
            str.append(pool[pool.indices.random(Random.Default)])
        }
        return str.toString()
    }

}
