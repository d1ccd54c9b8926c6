/*
 * Mutable bookmark entity locating a reading spot by book, chapter and character offset, plus
 * custom order, title, note, creation time and user. equals, hashCode and toString are written out
 * by hand over all nine properties, so two bookmarks match only when every field agrees. Since all
 * fields are mutable, changing one after putting a bookmark in a hash-based collection breaks
 * lookup.
 */
package app.book.model

/**
 *  书签实体
 */
class Bookmark {
    var id:Int? = null
    /** 书籍id*/
    var bookId = 0
    /** 章节id*/
    var chapterId = 0
    /** 章节字符下标*/
    var chapterPosition = 0
    /** 自定义排序后位置*/
    var indexPosition = 0
    /** 添加时的章节名 */
    var chapterTitle: String?  = null
    /** 描述 */
    var markDesc: String? = null
    /** 添加时间*/
    var createTime: Long = 0
    /** 用户id*/
    var userId = 0


    override fun equals(other: Any?): Boolean {

        if(this === other) return true
        if(other !is Bookmark) return false

        return this.id == other.id &&
                this.bookId == other.bookId &&
                this.chapterId == other.chapterId &&
                this.chapterPosition == other.chapterPosition &&
                this.indexPosition == other.indexPosition &&
                this.chapterTitle == other.chapterTitle &&
                this.markDesc == other.markDesc &&
                this.createTime == other.createTime &&
                this.userId == other.userId
        ;

    }

    override fun hashCode(): Int {
        // id is nullable, so this uses Kotlin's null-safe hashCode, which gives 0 when id is null.
        var result = id.hashCode()
        result = 31 * result + bookId
        result = 31 * result + chapterId
        result = 31 * result + chapterPosition
        result = 31 * result + indexPosition
        result = 31 * result + (chapterTitle?.hashCode() ?: 0)
        result = 31 * result + (markDesc?.hashCode() ?: 0)
        // createTime is a Long, so its hashCode folds the upper and lower 32 bits into one Int.
        result = 31 * result + createTime.hashCode()
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "Bookmark(id=$id, bookId=$bookId, chapterId=$chapterId, chapterPosition=$chapterPosition, " +
                "indexPosition=$indexPosition, chapterTitle=$chapterTitle, markDesc=$markDesc, " +
                "createTime=$createTime, userId=$userId)"
    }

}
