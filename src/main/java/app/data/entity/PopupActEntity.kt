package app.data.entity

// H5中的活动
data class PopupActEntity(
    val id: Long = 0,// 活动ID
    val popPosition: Int = 0,// 0:阅读页弹窗 1:书城弹窗 2:用户中心弹窗
    val title: String = "",// 标题
    val desc: String = "",// 描述
    val image: String = "",// 背景图
    val url: String = "",// 跳转路径
    val startTime: Long = 0,// 最早什么时间生效
    val endTime: Long = 0,// 最晚什么时间生效
    val icon: String = "",// 图标
    val cancelRectF: String = "",// 取消按钮
    val confirmRectF: String = "",// 确定按钮
    val displayTime: Long = 0,// 展示时间
)
