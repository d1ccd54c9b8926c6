/*
 * Immutable value for one premium record: identifiers, coin amounts, Int times, type, status and
 * action texts.
 */
package app.book.model

data class PremiumDetail(
    val id: Int,
    val coin: Int,
    val remain: Int,
    val createTime: Int,
    val endTime: Int,
    val type: String,
    val status: Int,
    val desc: String,
    val buttonText: String,
    val action: String,
    val bookName: String,
)
