/*
 * Immutable ad settings record; as a data class it compares, hashes and copies by all twelve
 * fields.
 */
package app.book.model

data class AdConfig(
    val id: String,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int
)
