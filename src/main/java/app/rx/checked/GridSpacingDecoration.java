/*
 * Gives every item the same left and right offset, but only under a GridLayoutManager; with any
 * other layout manager the offsets stay as the base class set them.
 */
package app.rx.checked;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DimenUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  public GridSpacingDecoration() {

  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    if (parent.getLayoutManager() instanceof GridLayoutManager) {

      // Both sides take the same DimenUtils.dpToPx(1, 20) value, so columns are spaced evenly.
      outRect.left = DimenUtils.dpToPx(1, 20);
      outRect.right = DimenUtils.dpToPx(1, 20);
    }
  }
}
