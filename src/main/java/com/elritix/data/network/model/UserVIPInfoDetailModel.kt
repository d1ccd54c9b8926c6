/*
 * Pairs the recharge entries under data with the privilege details under privilege_info; they
 * default to an empty list and PrivilegeInfoModel().
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
    @Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = listOf(),
    @Json(name = "privilege_info") val privilegeInfo: PrivilegeInfoModel = PrivilegeInfoModel()
)
