package app.book.model

/**
 * Every badge field is nullable, so any badge may be absent independently.
 */
data class UserBadge(
    /**充值，是否有新活动*/
    val pay: BadgeItem?,
    /**反馈*/
    val feedback: BadgeItem?,
    /**领书币、任务*/
    val taskDaily: BadgeItem?,
    /**我的消息*/
    val message: BadgeItem?,
    /**我的活动*/
    val eventCenter: BadgeItem?,
    /**我的书币，抽奖*/
    val prizeCenter: BadgeItem?
)
