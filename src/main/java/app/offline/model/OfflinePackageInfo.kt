/*
 * Describes one offline package's download URL, size, update time and mutable local state.
 */
package app.offline.model

data class OfflinePackageInfo(
    val updateTime: Int,
    val modelName: String,
    val url: String,
    val packageSize: Long,
    var pendingUpgrade: Boolean,
    var filePath: String?
)
