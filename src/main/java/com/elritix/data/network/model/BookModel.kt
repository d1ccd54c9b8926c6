/*
 * Holds one book record as received from the network: a flat Moshi model that maps server JSON
 * keys to Kotlin properties and nests an ImageModel cover and an AuthorModel author, decoded
 * through the adapter Moshi generates for the class below.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class BookModel(
    @Json(name = "book_id") val id: Int = 0,//作品ID
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "book_name") val name: String = "",//作品名
    @Json(name = "author_name") val authorName: String = "",//作品作者
    @Json(name = "book_label") val label: String = "",//标签
    @Json(name = "book_intro") val intro: String = "",//作品简介
    @Json(name = "book_short_intro") val shortIntro: String = "",
    @Json(name = "book_tags") val tags: String = "",//作品标签
    @Json(name = "book_update") val updateTime: Long = 0L,//更新时间
    @Json(name = "book_chapters") val chapterCount: Int = 0,//作品章节总数
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,//最新一章ID
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,//作品字数
    @Json(name = "book_status") val status: Int = 0,//作品状态
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false,//解锁状态
    @Json(name = "vote_number") val voteNumber: Int = 0,//投票数量
    @Json(name = "read_num") val readNumber: Int = 0,//阅读次数
    @Json(name = "user_num") val userNum: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "evaluation") val evaluation: String = "",//作品点评
    @Json(name = "book_cover") val cover: ImageModel? = null,//作品封面
    @Json(name = "book_score") val score: Float = 0f,//作品评分
    @Json(name = "book_addon_icon") val bookTag: String = "",
    @Json(name = "book_create_time") val createTime: Long = 0L,
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "isOriginal") val isOriginal: Int = 0,
    @Json(name = "age_class") val ageClass: String = "",
    @Json(name = "author_info") val author: AuthorModel? = null,
    @Json(name = "limit_end_time") val limitEndTime: Long = 0L,
)
