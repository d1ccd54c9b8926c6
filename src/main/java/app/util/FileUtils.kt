/*
 * Gives a file's length in bytes, or a directory's total summed recursively.
 */
package app.util

import java.io.File

val File.sizeMeasure: Long
    get() {
        return when {
            isDirectory -> listFiles().map { it.sizeMeasure }.sum()
            else -> length()
        }
    }
