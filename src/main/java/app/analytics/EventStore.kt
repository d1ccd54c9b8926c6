/*
 * Stores analytics events in the StatisticsEvents table and hands them out for upload; init must
 * run before the other calls. An upload calls queryEvents to read every row, then deleteEventsUpTo
 * with the returned last id, so rows added in between, which get larger AUTOINCREMENT ids, remain
 * for the next upload.
 */
package app.analytics

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.json.JSONException
import org.json.JSONObject
import proto.AppEvent

object EventStore {
    private lateinit var db: SQLiteDatabase

    fun init(context: Context) {
        db = AnalyticsDbHelper(context).writableDatabase
    }

    fun insertEvent(event: String, userId: Int, data: Map<String, String>?) {
        val cv = ContentValues()
        cv.put("timestamp", System.currentTimeMillis())
        cv.put("user_id", userId)
        cv.put("event", event)
        // Without a map the data column keeps its default ''; an entry whose put throws
        // JSONException is skipped.
        if (data != null) {
            val json = JSONObject()
            for (k in data.keys) {
                try {
                    json.put(k, data[k])
                } catch (ignored: JSONException) {
                }

            }
            cv.put("data", json.toString())
        }
        db.insert("StatisticsEvents", null, cv)
    }

    /**
     * Returns the id of the last row read and the businessInfo list.
     */
    fun queryEvents(): Pair<Int, List<AppEvent.BusinessInfo>> {
        val result = mutableListOf<AppEvent.BusinessInfo>()
        val c = db.rawQuery("select * from StatisticsEvents", emptyArray())
        var lastRow = 0
        val idIdx = c.getColumnIndex("_id")
        val tsIdx = c.getColumnIndex("timestamp")
        val eIdx = c.getColumnIndex("event")
        val jIdx = c.getColumnIndex("data")
        val uIdx = c.getColumnIndex("user_id")
        while (c.moveToNext()) {
            lastRow = c.getInt(idIdx)
            // Milliseconds become whole seconds: 1500123 ms gives 1500 s, which is then narrowed
            // with toInt.
            val timestamp = c.getLong(tsIdx) / 1000
            val e = c.getString(eIdx)
            val j = c.getString(jIdx)
            val u = c.getInt(uIdx)
            val info = AppEvent.BusinessInfo.newBuilder()
            info.setTimestamp2(timestamp.toInt())
            info.setUserId2(u)
            info.setEvent2(e)
            // The default '' is blank, so events stored without data get no params; values are
            // read back as strings.
            if (!j.isNullOrBlank()) {
                val json = JSONObject(j)
                for (k in json.keys()) {
                    val v = json.getString(k)
                    val p = AppEvent.Params.newBuilder()
                    p.setKey2(k)
                    p.setValue2(v)
                    info.addParams2(p)
                }
            }
            result += info.build()
        }
        c.close()
        // lastRow stays 0 when the table is empty.
        return Pair(lastRow, result)
    }

    fun deleteEventsUpTo(upToId: Int) {
        db.execSQL("delete from StatisticsEvents where _id<=?", arrayOf(upToId))
    }
}
