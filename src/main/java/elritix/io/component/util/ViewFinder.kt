/*
 * findViewAt descends one level at a time through findChildAt, converting the point into each
 * child's coordinates, and stops at a non-group view or at a group with no hit child. Views are
 * tested by their bounds only, so translation and other transforms are not considered.
 */
package elritix.io.component.util

import android.view.View
import android.view.ViewGroup

/** Hit-testing of views by point. */
object ViewFinder {

    /** The top-most visible direct child of [parent] under ([x], [y]) in [parent]'s coordinates, or null. */
    @JvmStatic fun findChildAt(parent: ViewGroup, x: Int, y: Int): View? {
        val px = x + parent.scrollX
        val py = y + parent.scrollY
        // Walks from the last child, which draws over earlier ones by default, so the top-most hit
        // wins.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility == View.VISIBLE &&
                px >= child.left && px < child.right && py >= child.top && py < child.bottom) return child
        }
        return null
    }

    /** The deepest visible view under ([x], [y]) in [root]'s coordinates; [root] itself when no child is hit. */
    @JvmStatic fun findViewAt(root: ViewGroup, x: Int, y: Int): View {
        val child = findChildAt(root, x, y) ?: return root
        if (child !is ViewGroup) return child
        // Example: x 50 in a root with scrollX 20 and a child whose left is 30 becomes 40 in the
        // child.
        return findViewAt(child, x + root.scrollX - child.left, y + root.scrollY - child.top)
    }
}
