/*
 * Mutable data class describing one book on a user's shelf, with reading, grouping and ordering
 * fields.
 */
package app.data.entity

/**
 * Every one of the 21 properties has a default, so a no-argument instance is possible; only cover
 * may be null.
 */
data class BookShelfEntity(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var bookStatus: Int = 0,
    var bookUpdate: Long = 0L,  /// 书籍上一次更新时间
    var bookChapters: Int = 0,  /// 书籍章节总数
    var lastChapterId: Int = 0, /// 上一章节编号
    var lastChapterTitle: String = "", /// 上一章节名称
    var isGive: Int = 0,
    var bookId: Int = 0,  /// 书籍id
    var bookName: String = "", /// 书籍名
    var subClassName: String = "", /// 书籍类型
    var cover: ImageEntity? = null, /// 书籍封面
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "", /// 分组文件夹名
    var orderFile: Float = 0f,
    var order: Float = 0f,
    var top: Int = 0,
    var createTime: Long = 0L, /// 创建时间
    var bookUpdateState: Boolean = false
)
