/*
 * All six fields are Strings, id included, so ids compare as text rather than as numbers.
 */
package app.book.model

data class Topic(
    val id: String,
    val name: String,
    val desc: String,
    val link: String,
    val image: String,
    val popPosition: String
)
