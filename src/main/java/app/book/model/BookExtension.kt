package app.book.model

/**
 * 书籍的：看书历史位置、书籍是否收藏过、书籍书架设置和角标信息、
 * @property chapterId Int
 * @property chapterTitle String
 * @property chapterPosition Int
 * @property indexPosition Int
 * @property favorite Boolean
 * @property autoSubscribe Boolean
 * @property badgeText String
 * @property badgeColor String
 * @property bookId Int
 * @property readTime Long
 * @constructor
 */
data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int? = 0,
    val isGive: Boolean = false,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId :Int = 0

)
