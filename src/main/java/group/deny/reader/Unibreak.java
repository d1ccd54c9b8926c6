package group.deny.reader;

import java.text.BreakIterator;
import java.util.Locale;

/**
 * Line-break opportunities in the flags libunibreak uses, one per UTF-16 char, telling what may
 * follow that char: 0 a mandatory break (line feed, paragraph end, end of text), 1 an allowed
 * break, 2 no break.
 */
public final class Unibreak {
    public static final byte LINEBREAK_MUSTBREAK = 0;
    public static final byte LINEBREAK_ALLOWBREAK = 1;
    public static final byte LINEBREAK_NOBREAK = 2;

    private Unibreak() {
    }

    public static void setLineBreakString(String text, String lang, byte[] breaks) {
        int length = Math.min(text.length(), breaks.length);
        for (int i = 0; i < length; i++) {
            breaks[i] = LINEBREAK_NOBREAK;
        }
        if (length == 0) {
            return;
        }
        Locale locale = lang == null || lang.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(lang.replace('_', '-'));
        BreakIterator iterator = BreakIterator.getLineInstance(locale);
        iterator.setText(text);
        for (int boundary = iterator.next(); boundary != BreakIterator.DONE; boundary = iterator.next()) {
            if (boundary > 0 && boundary <= length) {
                breaks[boundary - 1] = LINEBREAK_ALLOWBREAK;
            }
        }
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            boolean crBeforeLf = c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n';
            if (crBeforeLf) {
                breaks[i] = LINEBREAK_NOBREAK;
            } else if (c == '\n' || c == '\r' || c == '\u000B' || c == '\u000C' || c == '\u0085' || c == '\u2028' || c == '\u2029') {
                breaks[i] = LINEBREAK_MUSTBREAK;
            }
        }
        if (length == text.length()) {
            breaks[length - 1] = LINEBREAK_MUSTBREAK;
        }
    }
}
