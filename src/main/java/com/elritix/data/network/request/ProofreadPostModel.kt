/*
 * Request body that locates a paragraph by book, chapter and paragraph index and carries its
 * faulty text and replacement. Each property is sent under a snake_case key that differs from its
 * name, for example indexOfParagraph as what_paragraph.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProofreadPostModel(
    /**
     * 书籍ID
     */
    @Json(name = "book_id")
    val bookId: Int = 0,
    /**
     * 章节ID
     */
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    /**
     * 段落下标
     */
    @Json(name = "what_paragraph")
    val indexOfParagraph: Int = 0,
    /**
     * 错误段落内容
     */
    @Json(name = "chapter_error_content")
    val content: String = "",
    /**
     * 变更段落内容
     */
    @Json(name = "chapter_content")
    val proofreadContent: String = ""
)
