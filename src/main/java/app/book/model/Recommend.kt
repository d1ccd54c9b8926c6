/*
 * Recommendation group listing Book entries, imported under the alias BookInfo.
 */
package app.book.model

import app.book.model.Book as BookInfo

data class Recommend(
    val name: String,
    val data: List<BookInfo>,
    val type: Int,
    val limitTime: Int,
    val id: Int
)
