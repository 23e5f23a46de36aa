package com.quavivik.core

import android.util.Patterns

/**
 * An e-mail address as Android's address pattern accepts it.
 */
fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
