/*
 * Wraps a PopupWindow with a transparent background that closes on outside touches. The Builder
 * creates one helper, sets its content view, animation and focus, and returns it. Callers then
 * attach click listeners by view id, which are cached in a SparseArray, and call showAt to open
 * the popup below an anchor view. Setters that change window properties call update so an already
 * showing popup picks up the change.
 */
package app.ui.status;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class PopupHelper {

    public PopupWindow popupWindow;
    public SparseArray<View> viewCache = new SparseArray<>();

    public PopupHelper(Context context) {
        popupWindow = new PopupWindow(context);
        // Outside touches dismiss the popup; the transparent drawable leaves only the content view
        // visible.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAt(View parent) {
        // The size is reset to wrap content on each show, measured from the content view.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Drops below the anchor with no offset, aligned to its right edge.
        PopupWindowCompat.showAsDropDown(popupWindow, parent, 0, 0, Gravity.RIGHT);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public final void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.update();
    }

    public void setContentView(View contentView) {
        popupWindow.setContentView(contentView);
        popupWindow.update();
    }

    /**
     * The first call for an id looks the view up in the current content view and caches it; later
     * calls for the same id reuse the cached view. setContentView must run first.
     */
    public void setClickListener(int id, View.OnClickListener l) {
        View viewCache = this.viewCache.get(id);
        if (viewCache == null) {
            View viewFromPage = popupWindow.getContentView().findViewById(id);
            this.viewCache.put(id, viewFromPage);
            viewFromPage.setOnClickListener(l);
        } else {
            viewCache.setOnClickListener(l);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener l) {
        popupWindow.setOnDismissListener(l);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        popupWindow.update();
    }

    public static class Builder {
        public PopupHelper helper;
        public Context context;

        public Builder(Context context) {
            if (this.helper == null) {
                this.context = context;
                helper = new PopupHelper(context);
            }
        }

        public Builder setFocusable(boolean focusable) {
            helper.setFocusable(focusable);
            return this;
        }

        public Builder setContentViewRes(int contentViewLayoutRes) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null root the layout root's layout_* attributes are not applied, and showAt
            // sizes the window to wrap content.
            View contentView = inflater.inflate(contentViewLayoutRes, null);
            setContentView(contentView);
            return this;
        }

        public Builder setContentView(View contentView) {
            helper.setContentView(contentView);
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            helper.setAnimationStyle(animationStyle);
            return this;
        }

        /**
         * Returns the same helper on each call.
         */
        public PopupHelper build() {
            return helper;
        }
    }
}
