/*
 * Builds a plain-text ACTION_SEND intent, with the title as its subject, and opens it through the
 * system chooser. The overload that takes userId ignores the id and passes a null url to the other
 * one.
 */
package app.util

import android.content.Context
import android.content.Intent

/** Opens the system share sheet with a text message. */
object ShareUtils {
    /** Shares message under title; userId (the sharer, -1 or 0 when signed out) is not part of the text. */
    @JvmStatic
    fun share(context: Context, title: String, message: String, userId: Int) {
        share(context, title, message, null as String?)
    }

    /** Shares message under title, followed by url on its own line when one is given. */
    @JvmStatic
    fun share(context: Context, title: String, message: String, url: String?) {
        // An empty url counts as no url, so no trailing newline is added.
        val text = if (url.isNullOrEmpty()) message else message + "\n" + url
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, title)
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
