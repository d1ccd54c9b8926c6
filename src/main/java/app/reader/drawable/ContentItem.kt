/*
 * Holds one entry for a chapter: its id, position, direction, auto-flip flag and ChapterItem.
 */
package app.reader.drawable

import group.deny.app.page.ChapterItem

data class ContentItem(val chapterId: Int,
                       val position: Int,
                       val direction: Int,
                       val autoFlip: Boolean,
                       val chapterItem: ChapterItem
)
