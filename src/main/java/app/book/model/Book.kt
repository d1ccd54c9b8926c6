/*
 * Immutable, Serializable book record that combines metadata, chapter progress, counters, rating
 * and an optional cover Image; data-class equality and copy cover every constructor field.
 */
package app.book.model

/**
 * latestChapterCount defaults to the chapterCount argument, so passing chapterCount 120 alone
 * gives latestChapterCount 120; level defaults to 0. Java serialization of a Book fails if a
 * non-null cover holds an Image that is not Serializable.
 */
data class Book(
        val id: Int,
        val sectionId: Int,
        val userId: Int,
        val name: String,
        val authorName: String,
        val label: String,
        val intro: String,
        val shortIntro: String,
        val tags: String,

        // 最近更新的时间
        val updateTime: Long,
        val chapterCount: Int,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val wordCount: Int,
        val status: Int,
        val className: String,
        val subclassName: String,
        val wholeSubscribe: Boolean,
        val voteNumber: Int,
        val readNumber: Int,
        // 持有书架的人数
        val userNum: Int,
        val badgeText: String,
        val evaluation: String,
        val cover: Image?,

        // 最近章节的更新时间，对应上面的lastChapterId
        val latestChapterUpdate: Long,
        val bookUpdateState: Boolean,
        // 评分
        val book_score: Float,
        val bookTag: String,
        val createTime: Long,
        val copyright: String,
        val isOriginal: Int,
        val ageClass: String,
        // 作者主页链接
        val authorHomeLink: String,
        // 限免截至时间
        val limitEndTime: Long,
        val latestChapterCount: Int = chapterCount,
        val level: Int = 0,
) : java.io.Serializable
