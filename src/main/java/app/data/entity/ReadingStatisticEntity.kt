/*
 * Reading time per user per day, in seconds: a running total plus the part not yet submitted.
 */
package app.data.entity

data class ReadingStatisticEntity(
    val date: Int = 0,//阅读日期（YYYYMMDD格式）
    val userId: Int = 0,
    val totalTimeSeconds: Int = 0,//总阅读时长（秒）
    val pendingTimeSeconds: Int = 0//待提交的阅读时长（秒）
)
