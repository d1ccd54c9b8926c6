package app.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, 100 ms of its clock at a time, until [check] holds, while the app's
 * background threads do their work.
 */
fun waitUntil(what: String, seconds: Long = 15, check: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        Thread.sleep(50)
    }
    fail("Timed out waiting for $what")
}

/** Every non-empty text of the visible text views under this view. */
fun View.texts(): List<String> {
    if (visibility != View.VISIBLE) return emptyList()
    val own = if (this is TextView && text.isNotEmpty()) listOf(text.toString()) else emptyList()
    if (this !is ViewGroup) return own
    return own + (0 until childCount).flatMap { getChildAt(it).texts() }
}
