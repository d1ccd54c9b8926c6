/*
 * Resolves a theme id to a new ReaderTheme instance and falls back to Theme1 for unknown ids, so
 * "theme.9" yields Theme1; background caches never carry across lookups.
 */
package app.theme

import app.reader.theme.NightTheme
import app.reader.theme.ReaderTheme
import group.deny.reader.config.OptionLoader.ThemeLookup

object ThemeLoader : ThemeLookup {

    override fun lookup(themeId: String): ReaderTheme {
        return when (themeId) {
            "theme.1" -> Theme1()
            "theme.2" -> Theme2()
            "theme.3" -> Theme3()
            "theme.4" -> Theme4()
            "theme.5" -> Theme5()
            "theme.6" -> Theme6()
            "theme.7" -> Theme7()
            "default.night" -> NightTheme()
            else -> Theme1()
        }
    }
}
