/*
 * Creates SQLite database XmAnalysis, version 1, holding one event table; the empty onUpgrade
 * leaves the schema unchanged on any version bump.
 */
package app.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AnalyticsDbHelper(context: Context) : SQLiteOpenHelper(context, "XmAnalysis", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Rows inserted without a data map keep the default ''.
        db.execSQL("CREATE TABLE StatisticsEvents (_id INTEGER primary key AUTOINCREMENT, timestamp INTEGER," +
                "user_id TEXT,event TEXT,data TEXT default ''" +
                ")")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
