package app.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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

/** A finger tap on the middle of the view, sent from the window as the screen sends it. */
fun tapOn(view: View) {
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** Every non-empty text of the visible text views under this view. */
fun View.texts(): List<String> {
    if (visibility != View.VISIBLE) return emptyList()
    val own = if (this is TextView && text.isNotEmpty()) listOf(text.toString()) else emptyList()
    if (this !is ViewGroup) return own
    return own + (0 until childCount).flatMap { getChildAt(it).texts() }
}

/** The first shown text view under this view that shows [word], as a user finds a control by its word. */
fun View.shownWithWord(word: String): View? = when {
    this is TextView && isShown && text.toString() == word -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownWithWord(word) }
    else -> null
}

/** Taps the control that shows [word], as a user does: the shown text view, or the nearest clickable view around it. */
fun View.clickWord(word: String) {
    var view = shownWithWord(word) ?: return fail("Nothing shows \"$word\"")
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}
