/*
 * Each of the three values is parsed once at construction by searching rawResult for its key
 * prefix. As a data class, equality and copy depend only on rawResult.
 */
package app.payment.viewmodel

/**
 * The string PayTask.pay returns, `resultStatus={…};memo={…};result={…}`, split into its three
 * values; a missing part reads as "".
 */
data class PayResult(val rawResult: String) {
    val resultStatus: String = valueOf("resultStatus")
    val memo: String = valueOf("memo")
    val result: String = valueOf("result")

    /** The text between `key={` and the `}` that ends the part (before `;` or at the end). */
    private fun valueOf(key: String): String {
        val prefix = "$key={"
        val start = findPart(prefix)
        if (start < 0) return ""
        val from = start + prefix.length
        // Example: in "resultStatus={A};memo={};result={ok}", memo's close is found right at from,
        // which gives "". Result has no "};" after it, so its last "}" ends it. A value that
        // itself holds "};" is cut there.
        val close = rawResult.indexOf("};", from)
        val end = if (close >= 0) close else rawResult.lastIndexOf('}')
        return if (end >= from) rawResult.substring(from, end) else ""
    }

    /** Where the part starting with [prefix] begins: at the start or right after a `;`. */
    private fun findPart(prefix: String): Int {
        var at = rawResult.indexOf(prefix)
        while (at > 0 && rawResult[at - 1] != ';') {
            at = rawResult.indexOf(prefix, at + 1)
        }
        return at
    }
}
