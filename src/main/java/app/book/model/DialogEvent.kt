package app.book.model

/**
 * Equality covers every field, including desc and img, not only prizeId.
 */
data class DialogEvent(
    /**奖励id**/
    val prizeId:Int,
    /**礼物名字**/
    val prizeName:String,
    /**奖励条件**/
    val prizeCondition:String,
    /**礼物价值**/
    val rewardValue:Int,
    /**有效期**/
    val validDay:Int,
    /**领取状态**/
    val prizeStatus:Int,
    /**描述**/
    val desc:String,
    /**活动ID**/
    val eventId: Int,
    /***图片**/
    val img: String

)
