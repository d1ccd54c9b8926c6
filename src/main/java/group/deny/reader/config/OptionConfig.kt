/*
 * Holds the reader's display options and batches their changes into a bit mask that registered
 * observers receive on demand. The layout fields delegate to ChangeObservable with the shared
 * onChange callback, which ORs 0x02 into changeFlags. The theme setter adds 0x08 and the lang
 * setter adds 0x04. Observers hear nothing until notifyObservers runs. It reads and clears the
 * mask and reports each category as a Boolean, so several edits made before that call arrive as
 * one notification.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.reader.theme.ChangeObservable
import app.reader.theme.ReaderTheme

class OptionConfig(theme: ReaderTheme) {

    // Pending changes: 0x02 layout, 0x04 language, 0x08 theme
    var changeFlags: Int = 0

    /**
     * Every delegated layout property shares this callback. It only sets the layout bit, so
     * observers learn that some layout value changed but not which one.
     */
    private val onChange: () -> Unit = {
        changeFlags = changeFlags or 0x02
    }

    var theme = theme
        set(value) {
            // Remember the current theme when switching from a day theme to a night theme
            if (value.isNightMode && !field.isNightMode) {
                // Other switches (night to night, night to day, day to day) leave restoreTheme
                // unchanged.
                restoreTheme = field.themeName
            }
            field = value
            // The theme bit is set on every assignment, even when the same theme is assigned
            // again.
            changeFlags = changeFlags or 0x08
        }

    var primaryFontSize: Int by ChangeObservable(0, onChange)

    var secondaryFontSize: Int by ChangeObservable(0, onChange)

    var marginTop: Int by ChangeObservable(0, onChange)

    var marginStart: Int by ChangeObservable(0, onChange)

    var marginEnd: Int by ChangeObservable(0, onChange)

    var marginBottom: Int by ChangeObservable(0, onChange)

    var lineSpaceExtra: Int by ChangeObservable(0, onChange)

    var paragraphSpaceExtra: Int by ChangeObservable(0, onChange)

    var headerMarginTop: Int by ChangeObservable(0, onChange)

    var headerMarginBottom: Int by ChangeObservable(0, onChange)

    var marginTopExtra: Int by ChangeObservable(0, onChange)

    var indent: Boolean by ChangeObservable(true, onChange)

    var justify: Boolean by ChangeObservable(true, onChange)

    val titleFontSize: Int
        get() = (primaryFontSize * 1.1).toInt()

    val isNightTheme: Boolean
        get() = theme.isNightMode

    val typeface: Typeface? by ChangeObservable(null, onChange)

    val themeId: String
        get() = theme.themeName

    val themeColor: Int
        get() = theme.surfaceColor

    val themeStyle: Int
        get() = theme.highlightColor

    var lang: LANG = LANG.zh_CN
        set(value) {
            // Assigning the language already in use returns early, so it raises no 0x04 flag.
            if (field == value) return
            field = value
            changeFlags = changeFlags or 0x04
        }

    var restoreTheme = ""

    fun getDrawable(context: Context): Drawable {
        return theme.getBackground(context, false)
    }

    fun getDrawable(context: Context, isNightMode: Boolean): Drawable {
        return theme.getBackground(context, isNightMode)
    }

    fun notifyObservers() {
        if (changeFlags > 0) {
            // The mask is copied and cleared before any observer runs, so a flag raised by an
            // observer during its callback stays pending for the next call. With no observers the
            // mask is still cleared. Example: a mask of 0x0A reports theme true, layout true and
            // language false.
            val changeFlags = changeFlags
            this.changeFlags = 0
            observers?.forEach {
                it.onOptionChanged(
                    isThemeChanged(changeFlags),
                    isLayoutChanged(changeFlags),
                    isLangChanged(changeFlags)
                )
            }
        }
    }

    private var observers: MutableList<OptionObserver>? = null

    fun addObserver(observer: OptionObserver) {
        // The list is created on first registration, and an observer added twice is notified twice
        // per call.
        if (observers == null) {
            observers = ArrayList()
        }
        observers?.add(observer)
    }

    private fun isLangChanged(flag: Int): Boolean {
        return (flag and 0x04) > 0
    }

    private fun isThemeChanged(flag: Int): Boolean {
        return (flag and 0x08) > 0
    }

    private fun isLayoutChanged(flag: Int): Boolean {
        return (flag and 0x02) > 0
    }

    interface OptionObserver {
        fun onOptionChanged(themeChanged: Boolean, layoutChanged: Boolean, langChanged: Boolean)
    }

    enum class LANG(val value: String) {
        zh_CN("zh_cn"),
        zh_TW("zh_tw"),
        en_US("en_us"),
        es_ES("es_es")
    }

}
