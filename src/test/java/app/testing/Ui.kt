/*
 * Robolectric UI helpers. waitUntil drives the main looper while polling a condition, the
 * view-tree searches find texts and text views, and the tap helpers click or touch what they find.
 * clickText and tapInDialog rely on withText, which ignores hidden and zero-sized views.
 */
package app.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs the main looper, 100 ms of its clock at a time, until [check] holds, while the app's
 * background threads do their work.
 */
fun waitUntil(what: String, seconds: Long = 15, check: () -> Boolean) {
    // Wall-clock limit, 15 s by default, however much looper time passes.
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        // Advances the looper clock 100 ms and runs every message due by then, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        // Gives background threads real time to deliver results between rounds.
        Thread.sleep(50)
    }
    // fail throws, so a missed condition ends the test with this message.
    fail("Timed out waiting for $what")
}

/** A finger tap on the middle of the view, sent from the window as the screen sends it. */
fun tapOn(view: View) {
    val at = IntArray(2).also { view.getLocationOnScreen(it) }
    // Centre point in screen coordinates: a view at (0, 100) that is 200 by 50 gives (100, 125).
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    // Same point 50 ms later, so the pair reads as a tap rather than a move.
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** Every non-empty text of the visible text views under this view. */
fun View.texts(): List<String> {
    // A GONE or INVISIBLE view hides its whole subtree.
    if (visibility != View.VISIBLE) return emptyList()
    val own = if (this is TextView && text.isNotEmpty()) listOf(text.toString()) else emptyList()
    if (this !is ViewGroup) return own
    // The parent's own text comes first, then its children, depth-first in child order.
    return own + (0 until childCount).flatMap { getChildAt(it).texts() }
}

/** The shown text view under this view that reads [text] and takes room on screen, or null. */
fun View.withText(text: String): TextView? = when {
    !isShown || width == 0 || height == 0 -> null
    // The whole text must match exactly, not just a part of it.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
    else -> null
}

/** A user's tap on the word [text]: a click on the view showing it, or on its nearest clickable parent. */
fun View.clickText(text: String) {
    var view: View = withText(text) ?: throw AssertionError("Nothing shows \"$text\"")
    // Climbs until it reaches a clickable view or the top of the tree, where the parent is no
    // longer a View.
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}

/** A user's tap on the word [text] in the dialog on top, once that dialog shows it. */
fun tapInDialog(text: String) {
    // Waits first, since the dialog may be built or filled only after a looper turn.
    waitUntil("\"$text\" in the dialog") { ShadowDialog.getLatestDialog()?.window?.decorView?.withText(text) != null }
    ShadowDialog.getLatestDialog().window!!.decorView.clickText(text)
}
