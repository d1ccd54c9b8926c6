/*
 * Holds one comment, or one reply, as it is read from JSON. Each property is mapped to a
 * snake_case key through @Json. Replies nest as a list of the same type, so a single object
 * carries its whole reply thread. The property replay is read from the key "reply".
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses CommentModelJsonAdapter for this class. That adapter
 * depends on every parameter here having a default: any key missing from the JSON falls back to
 * the default declared below.
 */
@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id") val commentId: Int = 0, //评论ID
    @Json(name = "comment_type") val type: Int = 0,  //评论类型
    @Json(name = "comment_target") val target: Int = 0, //被评论目标ID
    @Json(name = "comment_top") val top: Int = 0,
    @Json(name = "comment_good") val good: Int = 0,
    @Json(name = "parent_id") val parentId: Int = 0, //父评论ID (回复评论)
    @Json(name = "user_id") val userId: Int = 0, //评论用户ID
    @Json(name = "comment_title") val commentTitle: String = "", //评论标题
    @Json(name = "comment_content") val commentContent: String = "", //评论内容
    @Json(name = "comment_timeseconds") val commentTimeSeconds: Int = 0, //评论时间戳
    @Json(name = "comment_time") val commentTime: String = "", //评论时间
    @Json(name = "comment_sender") val sender: Int = 0,
    @Json(name = "vote_num") val voteNum: Int = 0, //投票数
    @Json(name = "is_vote") val isVote: Int = 0,//是否投票
    @Json(name = "user_nick") val userNick: String = "", //评论用户昵称
    @Json(name = "user_avatar") val userAvatar: String = "", //评论用户头像
    @Json(name = "is_vip") val isVip: Boolean = false,  //用户是否VIP
    @Json(name = "is_author") val isAuthor: Boolean = false,  //是否作者
    @Json(name = "discount_vip") val discountVip: Boolean = false,
    @Json(name = "chapter") val chapter: CommentChapterModel? = null,  //章节信息
    @Json(name = "reply") val replay: List<CommentModel>? = emptyList(),  //回复列表
    @Json(name = "books") val commentBook: CommentBookModel? = null,  //书籍信息
    @Json(name = "user_vip_level") val userVipLevel: Int = 0,
    @Json(name = "user_vip_type") val userVipType: Int = 0
)
