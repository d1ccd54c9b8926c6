/*
 * Process-wide store of the app details that the header interceptor reads. init must run before
 * any request, or reading an unset lateinit field throws.
 */
package app.logging

import android.content.Context
import android.content.pm.PackageManager

/**
 * 接口请求需要的App信息
 */
@Suppress("ConstPropertyName")
object AppInfo {
    lateinit var userAgent: String
    /**
     * Defaults to "1" until setChannel overrides it, and it is not lateinit, so it is readable at
     * any time.
     */
    private var _channel = "1"
    val channel: String get() = _channel
    lateinit var appVersion: String
    lateinit var deviceId: String
    lateinit var lang: String
    lateinit var timezone: String
    lateinit var operatorInfo: String

    fun init(context: Context, ua: String, deviceId: String, lang: String, timezone: String, operator: String) {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            appVersion = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        userAgent = ua
        this.deviceId = deviceId
        this.lang = lang
        this.timezone = timezone
        this.operatorInfo = operator
    }

    fun setChannel(channel: String) {
        this._channel = channel
    }
}
