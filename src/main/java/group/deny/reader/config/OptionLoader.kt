/*
 * Builds, loads and saves OptionConfig objects against the private SharedPreferences file
 * "reader_option". createDefaultConfig converts fixed dp and sp sizes to pixels using the system
 * display metrics. loadConfig reads each key and falls back to the config last passed to
 * updateCache, or to fresh defaults when nothing is cached. save writes the same keys back in one
 * batch. The theme is stored by id and resolved through the caller's ThemeLookup when loading.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import app.util.LocaleUtils
import app.reader.theme.ReaderTheme
import java.util.Locale

object OptionLoader {

    private var cachedConfig: OptionConfig? = null

    @JvmStatic
    fun createDefaultConfig(theme: ReaderTheme): OptionConfig {
        val option = OptionConfig(theme)
        // Sizes are rounded to the nearest pixel, because the helpers add 0.5 before toInt
        // truncates. For example, 20sp at a scaled density of 2.625 gives 52.5 + 0.5, which
        // becomes 53 rather than 52.
        option.primaryFontSize = spToPx(20f).toInt()
        option.secondaryFontSize = spToPx(12f).toInt()
        option.marginTop = dipToPx(8f).toInt()
        option.marginStart = dipToPx(16f).toInt()
        option.marginEnd = dipToPx(16f).toInt()
        option.marginBottom = dipToPx(8f).toInt()
        option.lineSpaceExtra = dipToPx(12f).toInt()
        option.paragraphSpaceExtra = dipToPx(8f).toInt()
        option.headerMarginTop = dipToPx(32f).toInt()
        option.headerMarginBottom = dipToPx(32f).toInt()
        option.marginTopExtra = dipToPx(24f).toInt()
        option.indent = true
        option.justify = true
        // OptionConfig starts at zh_CN, so any other language returned here also sets the 0x04 bit
        // on the new config.
        option.lang = LocaleUtils.getLang()
        return option
    }

    @JvmStatic
    fun loadConfig(context: Context, lookup: ThemeLookup): OptionConfig {
        // A missing key yields "default.light", which goes to the lookup like any stored id.
        val themeId = getPreferences(context).getString("theme_id", "default.light")!!
        val theme = lookup.lookup(themeId)
        // Values missing from the preferences fall back to the cached or default config
        val default = cachedConfig ?: createDefaultConfig(theme)
        val option = OptionConfig(theme)
        option.primaryFontSize = getPreferences(context).getInt(
            "primary_font_size", default.primaryFontSize
        )
        option.secondaryFontSize = getPreferences(context).getInt(
            "secondary_font_size", default.secondaryFontSize
        )
        option.marginTop = getPreferences(context).getInt("margin_top", default.marginTop)
        option.marginStart = getPreferences(context).getInt("margin_start", default.marginStart)
        option.marginEnd = getPreferences(context).getInt("margin_end", default.marginEnd)
        option.marginBottom = getPreferences(context).getInt("margin_bottom", default.marginBottom)
        option.lineSpaceExtra = getPreferences(context).getInt(
            "line_space_extra", default.lineSpaceExtra
        )
        option.paragraphSpaceExtra = getPreferences(context).getInt(
            "paragraph_space_extra", default.paragraphSpaceExtra
        )
        option.headerMarginTop = getPreferences(context).getInt(
            "header_margin_top", default.headerMarginTop
        )
        option.headerMarginBottom = getPreferences(context).getInt(
            "header_margin_bottom", default.headerMarginBottom
        )
        option.marginTopExtra = getPreferences(context).getInt(
            "margin_top_extra", default.marginTopExtra
        )
        option.indent = getPreferences(context).getBoolean("indent", default.indent)
        option.justify = getPreferences(context).getBoolean("justify", default.justify)
        // A null result becomes an empty string.
        option.restoreTheme = getPreferences(context).getString(
            "restoreTheme", default.restoreTheme
        ) ?: ""
        // The stored code is lowercased with the English locale and compared against each LANG
        // value. For example, "ZH_TW" resolves to zh_TW, while a missing or unknown code such as
        // "fr_fr" falls back to the default's language.
        val lang = getPreferences(context).getString("lang", null)?.let {
            OptionConfig.LANG.values().find { l -> l.value == it.lowercase(Locale.ENGLISH) }
        } ?: default.lang
        option.lang = lang
        return option
    }

    @JvmStatic
    fun save(context: Context, option: OptionConfig) {
        editPreferences(getPreferences(context)) {
            it.putInt("primary_font_size", option.primaryFontSize)
            it.putInt("secondary_font_size", option.secondaryFontSize)
            it.putInt("margin_top", option.marginTop)
            it.putInt("margin_start", option.marginStart)
            it.putInt("margin_end", option.marginEnd)
            it.putInt("margin_bottom", option.marginBottom)
            it.putInt("line_space_extra", option.lineSpaceExtra)
            it.putInt("paragraph_space_extra", option.paragraphSpaceExtra)
            it.putInt("header_margin_top", option.headerMarginTop)
            it.putInt("header_margin_bottom", option.headerMarginBottom)
            it.putInt("margin_top_extra", option.marginTopExtra)
            it.putBoolean("indent", option.indent)
            it.putBoolean("justify", option.justify)
            it.putString("restoreTheme", option.restoreTheme)
            it.putString(
                "lang", option.lang.value
            )
            // The night theme is stored under a different id
            if (option.themeId == "default.night") {
                it.putString("theme_id", "default.theme")
            } else {
                it.putString("theme_id", option.themeId)
            }
        }
    }

    @JvmStatic
    fun updateCache(option: OptionConfig) {
        cachedConfig = option
    }

    private fun editPreferences(
        preferences: SharedPreferences,
        action: (SharedPreferences.Editor) -> Unit
    ) {
        // All puts go through one editor and are published together by apply. apply updates the
        // in-memory preferences at once and writes to disk in the background, reporting no failure
        // to the caller.
        val editor = preferences.edit()
        action.invoke(editor)
        editor.apply()
    }

    private fun dipToPx(dipValue: Float): Float {
        // The system resources are used, so no Context is needed. For sp, applyDimension also
        // applies the font scale from these metrics.
        val scale = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dipValue, scale
        ) + 0.5f
    }

    private fun spToPx(spValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, spValue, scale
        ) + 0.5f
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
    }

    /**
     * The caller of loadConfig supplies this to turn the stored theme id into a ReaderTheme. It is
     * called once per load.
     */
    interface ThemeLookup {

        fun lookup(themeId: String): ReaderTheme

    }
}
