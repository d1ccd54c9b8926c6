/*
 * Logs analytics events to a local store and uploads them from a background thread. init must run
 * first: it sets up preferences, the event database, a main-thread handler, the upload URL, the
 * user agent and a per-install id inside the base info sent with each upload. scheduleUpload
 * re-arms itself every 15 minutes and submits an upload to a single worker thread unless a post
 * succeeded within the last two minutes.
 */
package app.analytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.config.ServerHosts
import proto.AppEvent
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnalyticsHelper {
    lateinit var mUrl: String
    lateinit var mBaseInfo: AppEvent.BaseInfo
    lateinit var mUA: String

    private var initialized = false
    private var enabled = false
    private lateinit var mID: String
    val isEnabled get() = enabled
    private val executor = Executors.newSingleThreadExecutor()

    private lateinit var mHandler: Handler

    private object UploadTrigger : Runnable {
        override fun run() {
            scheduleUpload()
        }
    }

    @JvmStatic
    fun logEvent(event: String, userId: Int = 0, data: Map<String, String>? = null) {
        EventStore.insertEvent(event, userId, data)
    }

    /** Same as logEvent(action, userId). */
    @JvmStatic
    fun trackAction(action: String, userId: Int) = logEvent(action, userId)

    /** Same as logEvent(event, userId). */
    @JvmStatic
    fun reportEvent(event: String, userId: Int) = logEvent(event, userId)

    /** The user agent given to init, or "" before init. */
    @JvmStatic
    fun getUserAgent(): String = if (::mUA.isInitialized) mUA else ""

    @JvmStatic
    fun init(context: Context, appName: String, channel: String, url: String, ua: String) {
        // Repeat calls are ignored, so the arguments from the first call stay in force.
        if (initialized) return
        initialized = true
        SharedPrefs.init(context)
        EventStore.init(context)
        mHandler = Handler(Looper.getMainLooper())
        // Uploads go to the one backend base URL setting unless a URL is given.
        mUrl = if (url.isEmpty()) ServerHosts.statsUrl + "analytics" else url
        mUA = ua
        // The id is made once and reread on later launches; 'unknown' is used if the flag is
        // already cleared but the stored id is absent.
        if (SharedPrefs.getBooleanPref("first_open", true)) {
            SharedPrefs.putBooleanPref("first_open", false)
            mID = UUID.randomUUID().toString()
            SharedPrefs.putStringPref("analysis_id", mID)
        } else {
            mID = SharedPrefs.getStringPref("analysis_id", "unknown")
        }
        val baseInfoBuilder = AppEvent.BaseInfo.newBuilder()
        baseInfoBuilder.setAppName2(appName)
        baseInfoBuilder.setFc2(channel)
        baseInfoBuilder.setPlatform2(AppEvent.Platform.ANDROID)
        baseInfoBuilder.setUuid2(mID)
        mBaseInfo = baseInfoBuilder.build()
    }

    @JvmStatic
    fun scheduleUpload() {
        // Clears any pending trigger so repeated calls restart the 15-minute wait instead of
        // stacking timers.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(UploadTrigger, TimeUnit.MINUTES.toMillis(15))
        val lastPostTime = SharedPrefs.getLongPref("last_post_time", 0L)
        val outdateTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2) // most 1 post within 2 minutes
        // Example: a post 90 seconds ago is later than outdateTime, so no task is submitted, while
        // the posted trigger still fires again in 15 minutes.
        if (lastPostTime <= outdateTime) {
            executor.submit(EventUploadTask())
        }
    }
}
