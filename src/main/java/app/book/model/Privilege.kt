/*
 * Immutable record of an id, image URL, name and intro text.
 */
package app.book.model

data class Privilege(
    val redId: Int,
    val imageUrl: String,
    val name: String,
    val intro: String

)
