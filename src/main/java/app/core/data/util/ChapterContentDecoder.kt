/*
 * Turns a chapter's decoded wire text into the reader's plain text (written for the build; the
 * original class was missing). Wire markup, as the backend stand-in (stubs/server) sends it: each
 * paragraph is `<p>text</p>`, with `&amp;`, `&lt;`, `&gt;`, `&quot;`, `&#39;` escaped. The result
 * is the paragraphs, trimmed, one per line ("\n" between them), empty ones dropped. Text with no
 * `<p>` markup is returned with its line ends normalised to "\n".
 */
package app.core.data.util

object ChapterContentDecoder {

    /**
     * The lazy .*? stops each match at the first </p>, so "<p>a</p><p>b</p>" gives "a" and "b"
     * rather than one match. DOT_MATCHES_ALL lets a paragraph span line breaks.
     */
    private val PARAGRAPH = Regex("<p>(.*?)</p>", RegexOption.DOT_MATCHES_ALL)

    fun decode(content: String): String {
        // Once any <p> appears, only text inside the tags is kept; a line before the first <p> is
        // dropped.
        if (!content.contains("<p>")) return content.replace("\r\n", "\n")
        return PARAGRAPH.findAll(content)
            .map { unescape(it.groupValues[1]).trim() }
            .filter { it.isNotEmpty() }
            .joinToString("\n")
    }

    /**
     * &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
     */
    private fun unescape(s: String): String = s
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
}
