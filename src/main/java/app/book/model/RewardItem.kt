package app.book.model

/**
 * 打赏列表项
 */
data class RewardItem(
    val prize_id: Int,
    val desc: String,
    val value: Int,
    val coin_name: String,
    val img: Int
)
