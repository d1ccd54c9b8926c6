/*
 * Writes debug lines through d and info lines through log, both under the App tag. With no
 * arguments the message is logged untouched, so a literal % in it cannot throw. When the arguments
 * don't fit the pattern, as in d("%d", "x"), the IllegalFormatException is caught and "%d x" is
 * logged instead.
 */
package app.log

import android.util.Log

/**
 * The app's own log facade: writes to android.util.Log under one tag. The message is used as a
 * String.format pattern only when arguments are given.
 */
object Logger {
    private const val TAG = "App"

    @JvmStatic
    fun d(message: String, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message
        else try {
            String.format(message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message + " " + args.joinToString(" ")
        }
}
