/*
 * Bottom navigation view that pads its bottom by a stored inset. setWindowBottomInset records the
 * value and requests a new layout, and onMeasure applies it as bottom padding before measuring.
 */
package app.ui.status;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.logger.Logger;

public class InsetBottomNavigationView extends BottomNavigationView {

    protected InsetBottomNavigationView() {
        super(null, null);
    }

    public WindowInsetsCompat windowInsets;
    public int bottomInset;

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bottomInset = windowInsets != null ? windowInsets.getSystemWindowInsetBottom() : 0;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), this.bottomInset);
        // Logging is skipped in the layout editor preview.
        if (!isInEditMode()) {
            Logger.d("bottom view inset:%s", bottomInset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWindowBottomInset(int val) {
        this.bottomInset = val;
        // Padding is only changed in onMeasure, so a layout pass is needed for the new inset to
        // show.
        requestLayout();
        invalidate();
    }
}
