package app.book.model

/**
 * @property userId Int
 * @property name String
 * @property costTime Long
 * @property prizeDesc String
 *
 * @constructor
 */
data class BookReward(
    val userId: Int,
    val num: Int,
    val costTime: Long,
    val avatarUrl: String,
    val prizeDesc: String,
    val name: String,
    val ranking: Int,
    val userVipLevel: Int,
    val userVipType: Int,

)
