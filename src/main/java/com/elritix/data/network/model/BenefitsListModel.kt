/*
 * Describes one benefit task entry read from JSON: its reward, progress counts, display text,
 * action and ad details. Every parameter has a default, so missing keys yield 0 or empty strings,
 * and the adapter requested through generateAdapter relies on those defaults via its constructor
 * mask.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsListModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "unit") val unit: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "status_code") val statusCode: String = "",// 状态码
    @Json(name = "task_name") val taskName: String = "",// 任务
    @Json(name = "desc") val desc: String = "",// 描述
    @Json(name = "icon") val icon: String = "",// 图标
    @Json(name = "max") val max: Int = 0,// 最大进度
    @Json(name = "progress") val progress: Int = 0,// 已完成进度
    @Json(name = "progress_unit") val progressUnit: String = "",// 进度单位
    @Json(name = "action_name") val actionName: String = "",// 可执行的动作
    @Json(name = "action") val action: String = "",// 动作
    @Json(name = "ad_type") val adType: Int = 0,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "url") val url: String = "",
)
