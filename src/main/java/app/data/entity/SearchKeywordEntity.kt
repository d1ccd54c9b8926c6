/*
 * Search keyword with a nullable id; it is not a data class, so instances compare by reference.
 */
package app.data.entity

class SearchKeywordEntity(
    val id: Long? = 0,
    var keyword: String = "",
)
