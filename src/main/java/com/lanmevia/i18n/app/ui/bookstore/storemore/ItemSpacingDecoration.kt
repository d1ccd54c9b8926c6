/*
 * Insets every list item 17dp on the left and 20dp on the right, and pushes only the item at
 * adapter position 0 down by 12dp.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dimen.DimenUtil

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    // Only position 0 gets a top gap. Other rows keep the zero top offset left by super, so they
    // stack with no extra vertical space.
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = DimenUtil.dp(12)
    }
    outRect.left = DimenUtil.dp(17)
    outRect.right = DimenUtil.dp(20)
  }
}
