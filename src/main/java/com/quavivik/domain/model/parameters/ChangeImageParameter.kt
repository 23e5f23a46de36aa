/*
 * Carries the new image as one java.io.File in a parameter.
 */
package com.quavivik.domain.model.parameters

import java.io.File

data class ChangeImageParameter(
    val file: File
)
