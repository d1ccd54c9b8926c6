/*
 * Room entity for one ad_configs row, keyed by the string id.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column has a default, so an instance can be built with no arguments; lastShowTime is the
 * only mutable field.
 */
@Entity(tableName = "ad_configs")
data class AdsConfigEntity constructor(
    @PrimaryKey
    val id: String = "",
    val userId: Int = 0,
    val platform: String = "",
    val page: String = "",
    val pageTitle: String = "",
    val desc: String = "",
    val reward: Int = 0,
    val showNum: Int = 0,
    val interval: Int = 0,
    var lastShowTime: Long = 0,
    val totalNum: Int = 0,
    val versionId: Int = 0,
    val pageId: Int = 0,
)
