package app.book.model

// 用户的信息；部分构造参数不保存
class UserProfile(
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    emailVerified: Boolean,
    val level: Int,
    val score: Int,
    exp: Int,
    val lastLoginTime: Long,
    val gender: Int,
    val followCount: Int,
    val bookCount: Int,
    val verified: Boolean,
    vip: Boolean,
    val coins:Int,
    vipLevel: Int,
    // 注册时间（秒）
    val regTime: Int = 0,
)
