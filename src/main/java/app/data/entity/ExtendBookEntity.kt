/*
 * Data class pairing a BookEntity with a user's reading position, favorite state and subscription
 * state.
 */
package app.data.entity

/**
 * bookId is the only val; every other field, including the nested book, can be reassigned.
 */
data class ExtendBookEntity(
    var book: BookEntity, /// 书籍基本信息
    val bookId: Int, /// 书籍id
    var chapterId: Int,
    var chapterPosition: Int,
    var indexPosition: Int,
    var chapterTitle: String,
    var readTime: Long,
    var favorite: Boolean,
    var autoSubscribe: Boolean,
    var favTime: Long,
    var isGive: Int,
    var uid: Int, /// 用户id
    var badgeText: String,
    var badgeColor: String
)
