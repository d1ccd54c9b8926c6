/*
 * Describes a shelf folder whose wire keys tid, name, order, top and items map to these
 * properties, each with a default used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.data.cloud.model.CloudBookModel

@JsonClass(generateAdapter = true)
data class CloudBookShelfFolderModel(
    @Json(name = "tid")
    val tid: String = "",
    @Json(name = "name")
    val folderName: String = "",
    @Json(name = "order")
    val order: Float = 0F,
    @Json(name = "top")
    val top: Int = 0,
    @Json(name = "items")
    val books: List<CloudBookShelfModel> = emptyList()
) : CloudBookModel()
