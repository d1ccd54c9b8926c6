/*
 * Keeps app settings and flags in two SharedPreferences files, global_pref and global_pref_2, and
 * exposes them as typed properties and small helpers. init must run before any accessor, because
 * both files are lateinit and reading either earlier throws UninitializedPropertyAccessException.
 * Every write uses apply, so the value is visible in memory at once and reaches disk
 * asynchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.evbetor.app.common.config.FlipAnimation

object AppPrefs {

    /**
     * Holds the font, reader, animation and timestamp keys, while mPreferences2 holds the deep
     * link, privacy hint and ddl flags.
     */
    lateinit var mPreferences: SharedPreferences
    lateinit var mPreferences2: SharedPreferences

    fun init(context: Context) {
        mPreferences = context.getSharedPreferences("global_pref", Context.MODE_PRIVATE)
        mPreferences2 = context.getSharedPreferences("global_pref_2", Context.MODE_PRIVATE)
    }

    @JvmStatic
    var deepLink: String?
        get() {
            return mPreferences2.getString("deep_link", null)
        }
        set(value) {
            // Null removes the key, so the getter returns null again instead of a stored value.
            if (value == null) {
                mPreferences2.edit().remove("deep_link").apply()
            } else {
                mPreferences2.edit().putString("deep_link", value).apply()
            }
        }

    @JvmStatic
    val lastFetchActsTime: Long
        get() = mPreferences.getLong("last_fetch_acts_time", 0)

    @JvmStatic
    var userFontSize: Int
        get() {
            return mPreferences.getInt("settings_user_font", 0)
        }
        set(value) {
            val editor = mPreferences.edit()
            editor.putInt("settings_user_font", value)
            editor.apply()
        }

    val isGoogleDdlTracked: Boolean
        get() = mPreferences2.getBoolean("google_ddl_track", false)

    val isPrivacyHintShown: Boolean
        get() = mPreferences2.getBoolean("privacy_hint", true)

    val isGoogleDdlFirstOpen: Boolean
        get() = mPreferences2.getBoolean("google_ddl_track_first_open", true)

    fun clearGoogleDdlFirstOpen() {
        val editor = mPreferences2.edit()
        editor.putBoolean("google_ddl_track_first_open", false)
        editor.apply()
    }

    fun dismissPrivacyHint() {
        val editor = mPreferences2.edit()
        editor.putBoolean("privacy_hint", false)
        editor.apply()
    }

    // Returns whether the reader is opened for the first time and clears the flag
    @JvmStatic
    fun consumeReaderFirstOpen(): Boolean {
        // The flag is read and then cleared, so the first call returns true and later calls return
        // false, because apply updates memory before returning.
        val firstOpen = mPreferences.getBoolean("reader_first_open", true)
        val editor = mPreferences.edit()
        editor.putBoolean("reader_first_open", false)
        editor.apply()
        return firstOpen
    }

    fun markGoogleDdlTracked() {
        val editor = mPreferences2.edit()
        editor.putBoolean("google_ddl_track", true)
        editor.apply()
    }

    @JvmStatic
    var isSystemFontEnabled: Boolean
        get() = mPreferences.getBoolean("settings_system_font", true)
        set(value) {
            val ed = mPreferences.edit()
            ed.putBoolean("settings_system_font", value)
            ed.apply()
        }


    fun getString(key: String, defaultValue: String): String {
        // The elvis operator keeps the result non-null for Kotlin callers.
        return mPreferences.getString(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return mPreferences.getBoolean(key, default)
    }

    @JvmStatic
    var flipAnimation: FlipAnimation
        get() = FlipAnimation.values()[mPreferences.getInt("flip_animation", 0)]
        set(value) {
            val ed = mPreferences.edit()
            ed.putInt("flip_animation", value.ordinal)
            ed.apply()
        }

    @JvmStatic
    fun updateUserTime(userId: Int) {
        val ed = mPreferences.edit()
        // Each user gets their own key; for example, user 42 gets user42_update_time, holding the
        // current epoch milliseconds.
        ed.putLong("user${userId}_update_time", System.currentTimeMillis())
        ed.apply()
    }

    @JvmStatic
    fun updateLastFetchActsTime() {
        val ed = mPreferences.edit()
        ed.putLong("last_fetch_acts_time", System.currentTimeMillis())
        ed.apply()
    }

}
