package app.book.model

/**
 * addTime and addTimeSeconds are separate fields, and nothing here keeps them in step.
 */
data class BookTopic(
    val id: Int,                   // 专题ID
    val topicName: String,         // 专题名称
    val shortName: String,         // 短名称
    val intro: String,             // 介绍
    val addTime: String,           // 添加时间
    val addTimeSeconds: Int,       // 添加时间(秒)
    val topicCover: String,        // 专题封面
    val bookNum: Int,              // 书籍数量
    val readNum: Int,              // 阅读数量
    val userNum: Int               // 用户数量
)
