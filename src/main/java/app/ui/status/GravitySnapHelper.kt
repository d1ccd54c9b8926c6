/*
 * Extends LinearSnapHelper. findSnapView chooses which item to settle on, and
 * calculateDistanceToFinalSnap works out how far to scroll so that item's edge meets the padded
 * list edge. Both fall back to the centring parent when gravity is neither start nor end.
 * findSnapView also falls back when the layout manager is not a LinearLayoutManager.
 */
package app.ui.status

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the list to an item edge: [Gravity.START]/[Gravity.TOP] align the item start with the list
 * start, [Gravity.END]/[Gravity.BOTTOM] the item end with the list end, anything else centres it
 * (LinearSnapHelper). With [snapLastItem] false, the last item is not snapped to the start (and
 * the first not to the end) so the list can still reach its end.
 */
class GravitySnapHelper(private val gravity: Int, private val snapLastItem: Boolean = false) : LinearSnapHelper() {

    /**
     * Only exact values match, so Gravity.LEFT, or START combined with another flag, is not
     * treated as START and centres instead.
     */
    private val snapToStart = gravity == Gravity.START || gravity == Gravity.TOP
    private val snapToEnd = gravity == Gravity.END || gravity == Gravity.BOTTOM

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // The parent can return null, which becomes no scroll on either axis.
        if (!snapToStart && !snapToEnd) return super.calculateDistanceToFinalSnap(layoutManager, targetView) ?: IntArray(2)
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) out[0] = distance(targetView, OrientationHelper.createHorizontalHelper(layoutManager))
        if (layoutManager.canScrollVertically()) out[1] = distance(targetView, OrientationHelper.createVerticalHelper(layoutManager))
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if ((!snapToStart && !snapToEnd) || layoutManager !is LinearLayoutManager) return super.findSnapView(layoutManager)
        val helper = if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)
        return if (snapToStart) startView(layoutManager, helper) else endView(layoutManager, helper)
    }

    /**
     * Example: an item whose decorated start is 40, with a start padding of 16, gives 24, which
     * moves it back to the padding edge. For end gravity, an end of 300 against 320 gives -20.
     */
    private fun distance(view: View, helper: OrientationHelper): Int =
        if (snapToStart) helper.getDecoratedStart(view) - helper.startAfterPadding
        else helper.getDecoratedEnd(view) - helper.endAfterPadding

    private fun startView(lm: LinearLayoutManager, helper: OrientationHelper): View? {
        val first = lm.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // When the last item is fully shown, the list is at its end. Returning null leaves it
        // there instead of pulling the last items back to the start.
        if (!snapLastItem && lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1) return null
        // Example: with items 200 wide, a first item ending at 120 is kept (120 ≥ 100), while one
        // ending at 80 passes the snap to the next item.
        val view = lm.findViewByPosition(first) ?: return null
        // More than half of the first item is showing: snap to it, otherwise to the next one.
        return if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2 && helper.getDecoratedEnd(view) > 0) view
        else lm.findViewByPosition(first + 1)
    }

    private fun endView(lm: LinearLayoutManager, helper: OrientationHelper): View? {
        val last = lm.findLastVisibleItemPosition()
        if (last == RecyclerView.NO_POSITION) return null
        // Mirrors the start case: while item 0 is fully shown there is no end snap, so the list
        // can rest at its start.
        if (!snapLastItem && lm.findFirstCompletelyVisibleItemPosition() == 0) return null
        val view = lm.findViewByPosition(last) ?: return null
        // Example, with no padding: totalSpace 1000 and a last item starting at 900 leaves 100 px
        // showing. For a 150 px item, 100 ≥ 75 keeps it, while a start of 950 leaves 50 and picks
        // the item before.
        val visible = helper.totalSpace - helper.getDecoratedStart(view)
        return if (visible >= helper.getDecoratedMeasurement(view) / 2) view else lm.findViewByPosition(last - 1)
    }
}
