/*
 * Request body with one key, section_ids, holding an int array that defaults to empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SectionsModel(
    @Json(name = "section_ids")
    val sections: IntArray = IntArray(0)
)
