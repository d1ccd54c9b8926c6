/*
 * Adds spacing around grid items in a RecyclerView, deriving each item's left and right offsets
 * from its column so every column ends up the same width.
 */
package app.ui.status;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int verticalSpacing;
    public int horizontalSpacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes each item occupies one span.
        int column = position % spanCount; // item column

        // Example with 3 columns and spacing 30: left/right are 30/10, 20/20 and 10/30, so
        // neighbouring gaps sum to 30 and both outer edges get 30.
        if (includeEdge) {
            /*左边*/outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            /*右边*/outRect.right = (column + 1) * horizontalSpacing / spanCount;

            // With edges, the first row gets top spacing and every item gets bottom spacing, so
            // the gap between rows equals verticalSpacing.
            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }
            //底部
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            // Without edges, the same 3 columns give 0/20, 10/10 and 20/0: inner gaps of 30 and
            // none at the outer edges.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Only rows after the first get top spacing, and nothing is added below the last row.
            if (position >= spanCount) {
                outRect.top = verticalSpacing; // item top
            }
        }
    }
}
