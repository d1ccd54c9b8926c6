/*
 * Value record whose five properties drive the generated equals, hashCode and copy.
 */
package app.book.model

data class Genre(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
)
