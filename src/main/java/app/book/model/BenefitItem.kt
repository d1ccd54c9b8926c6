/*
 * Immutable data class for one benefit entry; all fifteen fields are non-null vals, and generated
 * equals and copy use every one.
 */
package app.book.model

data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
)
