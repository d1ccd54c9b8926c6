/*
 * Wraps one private SharedPreferences file with typed getters and setters; init must run before
 * any call. Writes use apply, so they are visible in memory at once and reach disk asynchronously.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences

object SharedPrefs {
    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("com.elritix.xm.analysis.global_pref", Context.MODE_PRIVATE)
    }

    fun putLongPref(k: String, v: Long) = sharedPreferences.edit().putLong(k, v).apply()

    fun getLongPref(k: String, def: Long) = sharedPreferences.getLong(k, def)

    fun putStringPref(k: String, v: String) = sharedPreferences.edit().putString(k, v).apply()

    /**
     * A stored null also falls back to def.
     */
    fun getStringPref(k: String, def: String) = sharedPreferences.getString(k, def) ?: def

    fun putBooleanPref(k: String, v: Boolean) = sharedPreferences.edit().putBoolean(k, v).apply()

    fun getBooleanPref(k: String, def: Boolean) = sharedPreferences.getBoolean(k, def)
}
