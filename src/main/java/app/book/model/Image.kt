/*
 * Single-field record that implements java.io.Serializable, so an Image can be serialized wherever
 * that is required.
 */
package app.book.model

data class Image(
    val vert: String
) : java.io.Serializable
