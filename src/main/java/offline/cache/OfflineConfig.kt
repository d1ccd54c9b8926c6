/*
 * Holds process-wide settings for an offline web resource cache in a singleton that a Builder
 * fills in one step. Callers chain setters on the Builder and then call apply(), which copies
 * every value into the singleton fields and takes the app version and cache root from the
 * Application. The singleton fields are lateinit, so reading one before apply() throws. apply()
 * itself throws if ua, deviceId, lang, operator, timezone or baseUrl was never set on the Builder.
 */
package offline.cache

import android.app.Application
import android.content.pm.PackageManager

object OfflineConfig {

    lateinit var DEVICE_ID: String
    lateinit var APP_VERSION: String
    lateinit var LANG: String
    /**
     * Defaults to "1". apply() always overwrites it with the Builder's channel, which also
     * defaults to "1".
     */
    var channel = "1"
    lateinit var UA: String
    lateinit var OPERATOR_INFO: String
    lateinit var TIMEZONE: String
    lateinit var CONTEXT: Application
    lateinit var ROOT_DIR_PATH: String
    lateinit var BASE_URL: String
    lateinit var domainWhiteList: Set<String>

    class Builder(private val app: Application) {

        // The set always starts with "native". domainWhiteList() adds to it instead of replacing
        // it, so repeated calls accumulate.
        private val domainWhiteList: HashSet<String> = hashSetOf("native")

        lateinit var ua: String
        lateinit var deviceId: String
        lateinit var lang: String
        var channel = "1"
        lateinit var operator: String
        lateinit var timezone: String
        lateinit var baseUrl: String

        fun ua(ua: String): Builder {
            this.ua = ua
            return this
        }

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun lang(lang: String): Builder {
            this.lang = lang
            return this
        }

        fun channel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun operator(operator: String): Builder {
            this.operator = operator
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun baseUrl(url: String): Builder {
            this.baseUrl = url
            return this
        }


        fun domainWhiteList(domainWhiteList: Set<String>): Builder {
            this.domainWhiteList.addAll(domainWhiteList)
            return this
        }

        fun apply() {
            try {
                val packageInfo = app.packageManager.getPackageInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA
                )
                // If the package lookup fails, APP_VERSION stays uninitialized, because the
                // exception is only printed.
                APP_VERSION = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            CONTEXT = app
            ROOT_DIR_PATH = app.cacheDir.absolutePath + "/h5_offline"
            BASE_URL = this.baseUrl
            // The singleton receives this Builder's own HashSet. Later domainWhiteList() calls on
            // the same Builder therefore change the published set.
            OfflineConfig.domainWhiteList = this.domainWhiteList
            OfflineConfig.UA = this.ua
            OfflineConfig.DEVICE_ID = this.deviceId
            OfflineConfig.LANG = this.lang
            OfflineConfig.TIMEZONE = this.timezone
            OfflineConfig.OPERATOR_INFO = this.operator
            OfflineConfig.channel = this.channel
        }
    }
}
