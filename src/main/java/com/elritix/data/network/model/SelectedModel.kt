/*
 * Describes one entry of a selected list as it is read from and written to JSON through the Moshi
 * adapter generated for it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Every parameter has a default, so a key that is missing from the JSON keeps that default. Int
 * fields fall back to 1, except like, and bookCover is the only field that may be null.
 */
@JsonClass(generateAdapter = true)
data class SelectedModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "section_type")
    val sectionType: Int = 1,
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "width")
    val width: Int = 1,
    @Json(name = "height")
    val height: Int = 1,
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "ad_type")
    val adType: String = "",
    @Json(name = "ad_link")
    val adLink: String = "",
    @Json(name = "read_num")
    val readNum: Int = 1,
    @Json(name = "like")
    val like: Int = 29250,
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null
)
