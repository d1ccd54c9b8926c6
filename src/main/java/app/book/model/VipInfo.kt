package app.book.model

/**
 * expiryTime is an Int here, while UserVipOwner stores it as Long.
 */
data class VipInfo(
    val isOpen: Boolean,           // 是否开通
    val desc: String,              // 描述
    val expiryTime: Int,           // 过期时间
    val memberH5: String,         // 会员H5页面
    val memberPrivilegeH5: String, // 会员权限H5页面
    val memberDesc: String         // 会员描述
)
