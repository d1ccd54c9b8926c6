/*
 * Mutable data class describing a bookmark at a position within a chapter.
 */
package app.data.entity

data class BookmarkEntity (
    var bookId: Int = 0,
    var chapterId: Int = 0,
    var chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var markDesc: String = "",
    var createTime: Long = 0L,
    var userId: Int = 0
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore bookmarkId.
     */
    var bookmarkId: Int = 0
}
