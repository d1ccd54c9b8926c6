package app.data.entity

/**
 * Coin balances, profile and login fields are var and can change in place; token and lastLoginTime
 * default to null, unlike the rest.
 */
data class UserEntity(
    val uid: Int = 0,
    var nick: String = "",
    var avatar: String = "",
    val mobile: String = "",
    val email: String = "",
    val emailVerify: Int = 0,
    val regTime: Int = 0,//用户注册时间
    val vipLevel: Int = 0,// 当前VIP等级(0:非会员 1:普通 2:白银 3:黄金)
    val vipTime: Int = 0,// VIP持续时间（天）
    val vipExpiredTime: Long = 0,// VIP到期时间 毫秒时间戳
    var coin: Int = 0,//金币数
    var premium: Int = 0,//赠送金币
    var dedicatedPremium: Int = 0,//专享金币
    var checkedIn: Boolean = false,//是否已签到
    val vipState: Boolean= false,
    var lastLoginType:Int= 0,  //最近一次登录的类型 0 游客，1：email 3：google
    var token: String? = null,
    var lastLoginTime: Int ?= null,
    val followAuthorNumber:Int = 0
)
