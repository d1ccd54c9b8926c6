/*
 * Turns tagged text into styled text: parse() splits the source into plain-text, link and color
 * tokens, and toSpannable() builds the styled result from them, so parse() must run first. A link
 * or color tag styles only the plain-text run that follows it, and a closing tag just ends that
 * run. For example, "Read <a:terms>the terms</a> now" gives "Read " as plain text, "the terms" as
 * a link that reports "terms", and " now" as plain text.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.ui.span.TouchableSpan

class ClickableTextParser(private val source: String) {

    companion object {
        /**
         * Group 1 is an optional slash, group 2 the tag letter a or c, and group 3 the value after
         * an optional colon, so "<c:red>" yields "", "c" and "red".
         */
        private val TAG_PATTERN = Regex("""<(/)?\s*([ac])\s*:?\s*([^><]*\s*)>""")
    }

    data class Token(
        val type: Int,
        val prefix: String,
        val value: String
    ) {
        companion object {
            const val STRING = 0
            const val LINK = 1
            const val COLOR = 2
        }
    }

    private val tokens = ArrayList<Token>()

    private var listener: OnLinkClickListener? = null

    fun parse(): Unit {
        tokens.clear()
        var pivot = 0
        for (matches in TAG_PATTERN.findAll(source)) {
            if (matches.range.first > pivot) {
                tokens.add(Token(Token.STRING, "", source.substring(pivot, matches.range.first)))
            }
            // The first group is the whole match; for a closing tag the prefix is "/" and no token
            // is added.
            val (_, prefix, type, value) = matches.groupValues
            if (prefix.isEmpty()) {
                when (type) {
                    "a" -> tokens.add(Token(Token.LINK, prefix, value.trim()))
                    "c" -> tokens.add(Token(Token.COLOR, prefix, value.trim()))
                }
            } else if (prefix == "/") {
                // skip
            }

            pivot = matches.range.last + 1
        }
        // The trailing text is always added, even when it is empty.
        tokens.add(Token(Token.STRING, "", source.substring(pivot)))
    }

    fun setOnLinkClickListener(listener: OnLinkClickListener) {
        this.listener = listener
    }

    fun toSpannable(context: Context): CharSequence {
        val ssb = SpannableStringBuilder()
        // Holds the latest link or color token until the next plain-text token uses it; a second
        // tag before any text replaces the first.
        var modifier: Token? = null
        for (token in tokens) {
            when (token.type) {
                Token.STRING -> {
                    when (modifier) {
                        null -> {
                            ssb.append(token.value)
                        }

                        else -> {
                            val string = SpannableString(token.value)
                            val current: Token = modifier
                            when (current.type) {
                                Token.LINK -> string.setSpan(
                                    object : TouchableSpan(
                                        Color.parseColor("#3900ff"), Color.parseColor("#3900ff"), true
                                    ) {
                                        override fun onClick(widget: View) {
                                            // The listener field is read at click time, so a
                                            // listener set after toSpannable() still receives
                                            // clicks.
                                            listener?.onLinkClick(current.value)
                                        }

                                    }, 0, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                Token.COLOR -> string.setSpan(
                                    ForegroundColorSpan(Color.parseColor(current.value)),
                                    0,
                                    string.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                            ssb.append(string)
                            modifier = null
                        }
                    }
                }
                Token.LINK -> modifier = token
                Token.COLOR -> modifier = token
            }
        }
        return ssb
    }

    fun interface OnLinkClickListener {
        fun onLinkClick(link: String)
    }
}
