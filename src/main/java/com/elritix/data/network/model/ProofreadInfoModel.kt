/*
 * Moshi-mapped model of nine properties, each with a constructor default, so any key missing from
 * the JSON falls back to that default. isVote is held as an Int rather than a Boolean, so it is
 * read and compared as a number.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProofreadInfoModel(

    @Json(name = "create_time")
    val createTime: Int = 0,

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "is_vote")
    val isVote: Int = 0,

    @Json(name = "proofread_content")
    val proofreadContent: String = "",

    @Json(name = "status")
    val status: Int = 0,

    @Json(name = "user_avatar")
    val userAvatar: String = "",

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "user_nick")
    val userNick: String = "",

    @Json(name = "vote_num")
    val voteNum: Int = 0
)
