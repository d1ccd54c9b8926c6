/*
 * Keeps offline package state in the private "sp_h5_offline" preferences: an integer enable flag
 * and a JSON array of package records. setPackageInfo writes each record as an object with
 * update_time, name, url, filePath and size. packageInfo reads the array back through
 * parsePackageInfo, which also accepts arrays from other sources.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import offline.cache.OfflineConfig
import app.offline.model.OfflinePackageInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {

    /**
     * OfflineConfig.CONTEXT must be set before first access, because it is read only once.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        OfflineConfig.CONTEXT.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)
    }

    /**
     * Returns 0 when no flag has been saved.
     */
    fun getPackageEnable() = sharedPreferences.getInt("package_enable", 0)

    fun setPackageEnable(packageEnable: Int) {
        val edit = sharedPreferences.edit()
        edit.putInt("package_enable", packageEnable)
        // commit writes synchronously, so the value is stored when this returns.
        edit.commit()
    }

    val packageInfo: List<OfflinePackageInfo>
        get() {
            val jsonStr = sharedPreferences.getString("package_info", "")
            // An absent or empty entry gives an empty list.
            return if (jsonStr.isNullOrEmpty()) mutableListOf() else parsePackageInfo(JSONArray(jsonStr), true)
        }

    fun setPackageInfo(packageInfoList: List<OfflinePackageInfo>) {
        val jsonArray = JSONArray()
        for (packageInfo in packageInfoList) {
            val `object` = JSONObject()
            `object`.put("update_time", packageInfo.updateTime)
            `object`.put("name", packageInfo.modelName)
            `object`.put("url", packageInfo.url)
            `object`.put("filePath", packageInfo.filePath)
            `object`.put("size", packageInfo.packageSize)
            jsonArray.put(`object`)
        }
        sharedPreferences.edit().putString("package_info", jsonArray.toString()).commit()
    }

    fun parsePackageInfo(jsonArray: JSONArray, parseFilePath: Boolean): List<OfflinePackageInfo> {
        val packageInfoList = ArrayList<OfflinePackageInfo>()
        try {
            // A bad record stops parsing at that index: earlier records are returned and the rest
            // are dropped. For example, an error at index 2 of 5 returns two records.
            for (i in 0 until jsonArray.length()) {
                val `object` = jsonArray.getJSONObject(i)
                val packageUpdateTime = `object`.getInt("update_time")
                val modelName = `object`.getString("name")
                val url = `object`.getString("url")
                val packageSize = `object`.getLong("size")
                // When parseFilePath is false, the filePath key is not required and the path is
                // null.
                val zipLocalPath = if (parseFilePath) `object`.getString("filePath") else null
                val packageInfo = OfflinePackageInfo(packageUpdateTime, modelName, url, packageSize, true, zipLocalPath)
                packageInfoList.add(packageInfo)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return packageInfoList
    }
}
