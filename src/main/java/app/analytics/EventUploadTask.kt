/*
 * Uploads all stored events as one protobuf LogInfo POST and deletes them only after the call
 * returns; any exception leaves them stored and unthrottled for the next attempt.
 */
package app.analytics

import com.elritix.xm.analysis.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import proto.AppEvent

class EventUploadTask : Runnable {

    override fun run() {
        val pair = EventStore.queryEvents()
        val businessInfoList = pair.second
        if (businessInfoList.isEmpty()) return
        val logInfoBuilder = AppEvent.LogInfo.newBuilder()
        logInfoBuilder.setBaseInfo2(AnalyticsHelper.mBaseInfo)
        logInfoBuilder.addAllBusinessInfo2(businessInfoList)
        val logInfo = logInfoBuilder.build()
        val client = ApiClient.provideClient()
        try {
            val builder = Request.Builder()
            builder.url(AnalyticsHelper.mUrl)
            builder.post(RequestBody.create("application/x-protobuf".toMediaTypeOrNull(), logInfo.toByteArray()))
            // Any response that arrives, whatever its status code, counts as delivered and leads
            // to deletion.
            client.newCall(builder.build()).execute().close()
            // Recording the time here feeds the two-minute throttle in scheduleUpload.
            SharedPrefs.putLongPref("last_post_time", System.currentTimeMillis())
            EventStore.deleteEventsUpTo(pair.first)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
