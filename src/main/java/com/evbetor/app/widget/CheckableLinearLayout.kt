/*
 * Adds a checked flag to a LinearLayout and merges the checked drawable state in while it is set,
 * so state-list drawables on the layout can show selection.
 */
package com.evbetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

class CheckableLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    Checkable {

    private var checked = false

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so state_checked has room to be merged into the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // The drawable state is only refreshed on a real change of the flag.
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        // Goes through setChecked so the drawable state is refreshed too.
        isChecked = !checked
    }

    companion object {
        private val CHECKED_STATE_SET: IntArray = intArrayOf(android.R.attr.state_checked)

        private fun mergeDrawableStates(baseState: IntArray, additionalState: IntArray): IntArray {
            return View.mergeDrawableStates(baseState, additionalState)
        }
    }
}
