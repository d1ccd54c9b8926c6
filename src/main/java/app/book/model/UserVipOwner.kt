package app.book.model

/**
 * All fields are val, so build a changed value with copy(); equality covers all thirteen fields.
 */
data class UserVipOwner(
    val desc: String,                    // 描述信息
    val opening: Boolean,                // 是否已开通会员
    val expiryTime: Long,                // 会员到期时间戳
    val autoRenewing: Boolean,           // 是否自动续费
    val skuId: String,                   // 商品ID
    val purchaseToken: String,           // 购买令牌
    val platform: String,                // 平台
    val memberH5: String,                // H5会员页面地址
    val memberPrivilegeH5: String,       // 会员特权页面地址
    val memberDesc: String,              // 会员描述
    val vipType: Int,                    // 会员类型
    val isHasActive: Boolean,            // 是否有活动
    val subscript: String                // 角标
)
