/*
 * Colours and underlines span text from constructor values and a mutable pressed flag, and leaves
 * click handling to subclasses.
 */
package app.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable text span drawn in [normalTextColor] ([pressedTextColor] while [isPressed]), underlined
 * when [underline] is true. Subclasses supply onClick.
 */
abstract class TouchableSpan(
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    /**
     * Read only in updateDrawState, so a change shows only after the text is drawn again.
     */
    var isPressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.isUnderlineText = underline
    }
}
