/*
 * Turns an error code into text for the user: the network and unknown codes become fixed localized
 * hints, and any other code falls back to the message that came with the error. getErrorMessage
 * also maps the full-bookshelf code but getErrorHint does not, so a Failure with
 * ERROR_BOOKSHELF_FULL shows its own message there.
 */
@file:JvmName("ErrorMessagesKt")

package app.message

import android.content.Context
import app.resource.Outcome
import com.evbetor.app.R
import com.elritix.common.exception.ResolvedErrorException

fun getErrorMessage(context: Context, code: Int, errorMsg: String): String {
    return when (code) {
        ResolvedErrorException.ERROR_NETWORK -> {
            context.getString(R.string.error_hint_text_network)
        }
        ResolvedErrorException.ERROR_UNKNOWN -> {
            context.getString(R.string.error_hint_text_common)
        }
        ResolvedErrorException.ERROR_BOOKSHELF_FULL -> {
            context.getString(R.string.dialog_add_to_book_shelf_too_more_error)
        }
        else -> {
            // An empty errorMsg is passed back unchanged, so an unmapped code with no message
            // yields an empty string.
            errorMsg
        }
    }
}

/** Same as getErrorMessage(context, code, errorMsg), called on the context. */
@JvmName("getErrorMessageOf")
fun Context.getErrorMessage(code: Int, errorMsg: String): String = getErrorMessage(this, code, errorMsg)

fun getErrorHint(context: Context, error: Outcome.Failure): String {
    return when (error.code) {
        ResolvedErrorException.ERROR_NETWORK -> {
            context.getString(R.string.error_hint_text_network)
        }
        ResolvedErrorException.ERROR_UNKNOWN -> {
            context.getString(R.string.error_hint_text_common)
        }
        else -> {
            error.message
        }
    }
}
