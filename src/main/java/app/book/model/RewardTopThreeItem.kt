/*
 * One top rewarder: user id, name, avatar URL and a num value.
 */
package app.book.model

data class RewardTopThreeItem(
    val num: Int,
    val userId: Int,
    val avatarUrl: String,
    val name: String
)
