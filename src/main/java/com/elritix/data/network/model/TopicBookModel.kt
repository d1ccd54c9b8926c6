/*
 * Describes a book within a topic as decoded from JSON, with each property bound to the key named
 * in its @Json annotation, which often differs from the property name, as with book_intro for
 * intro or book_status for status.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, 0 for numbers, empty for strings and null for cover, so the
 * generated adapter can still build the object when keys are missing.
 */
@JsonClass(generateAdapter = true)
data class TopicBookModel(
    @Json(name = "id")
    val id: Int = 0,

    // topic_id
    @Json(name = "topic_id")
    val topicId: Int = 0,

    // book_id
    @Json(name = "book_id")
    val bookId: Int = 0,

    // topic_book_name
    @Json(name = "topic_book_name")
    val topicBookName: String = "",

    @Json(name = "class_id")
    val classId: Int = 0,

    @Json(name = "book_intro")
    val intro: String = "",

    @Json(name = "book_short_intro")
    val shortIntro: String = "",

    @Json(name = "sequence")
    val sequence: Int = 0,

    @Json(name = "label")
    val label: String = "",

    // book_name
    @Json(name = "book_name")
    val name: String = "",

    @Json(name = "class_name")
    val className: String = "",

    @Json(name = "book_subclass")
    val bookSubclass: String = "",

    // status
    @Json(name = "book_status")
    val status: Int = 0,

    // wordCount
    @Json(name = "wordCount")
    val wordCount: Int = 0,

    // cover
    @Json(name = "book_cover")
    val cover: ImageModel? = null,

    // vote_number
    @Json(name = "vote_number")
    val voteNumber: Int = 0,

    @Json(name = "read_num")
    val readNumber: Int = 0,

    // user_num
    @Json(name = "user_num")
    val userNum: Int = 0
)
