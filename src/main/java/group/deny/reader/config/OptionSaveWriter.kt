/*
 * Writes every option into a SharedPreferences editor under the same keys that OptionLoader reads.
 * It is a function object, so it fits wherever an (Editor) -> Unit action is expected.
 */
package group.deny.reader.config

import android.content.SharedPreferences

// Writes all options to the editor, storing the theme id as it is
class OptionSaveWriter(private val option: OptionConfig) :
    (SharedPreferences.Editor) -> (Unit) {

    /**
     * This only fills the editor; nothing is persisted until the caller applies or commits it. The
     * keys and value types match those loadConfig reads, so a config written here can be loaded
     * back.
     */
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("primary_font_size", option.primaryFontSize)
        editor.putInt("secondary_font_size", option.secondaryFontSize)
        editor.putInt("margin_top", option.marginTop)
        editor.putInt("margin_start", option.marginStart)
        editor.putInt("margin_end", option.marginEnd)
        editor.putInt("margin_bottom", option.marginBottom)
        editor.putInt("line_space_extra", option.lineSpaceExtra)
        editor.putInt("paragraph_space_extra", option.paragraphSpaceExtra)
        editor.putInt("header_margin_top", option.headerMarginTop)
        editor.putInt("header_margin_bottom", option.headerMarginBottom)
        editor.putInt("margin_top_extra", option.marginTopExtra)
        editor.putBoolean("indent", option.indent)
        editor.putBoolean("justify", option.justify)
        editor.putString("restoreTheme", option.restoreTheme)
        editor.putString("theme_id", option.themeId)
        editor.putString(
            "lang", option.lang.value
        )
    }

}
