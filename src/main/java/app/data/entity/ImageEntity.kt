/*
 * Single-field data class holding an image string, empty by default.
 */
package app.data.entity

data class ImageEntity(
    var vert: String = ""
)
