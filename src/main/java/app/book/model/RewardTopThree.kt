/*
 * Top reward entries with an exact reward count and its fuzzy text form.
 */
package app.book.model

data class RewardTopThree(
    val list: List<RewardTopThreeItem>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
