/*
 * The Builder inflates the layout, builds the popup at wrap-content size with the focusable flag,
 * and applies an animation style only when one was set. Callers then wire item listeners by view
 * id and show it against an anchor.
 */
package com.novel.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A drop-down popup built from a layout, with click listeners set by item view id. */
public class PopupView extends PopupWindow {

    public PopupView(View contentView, boolean focusable) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setOutsideTouchable(true);
        // ColorDrawable(0) is a fully transparent background; together with outside touchability,
        // a touch outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClickListener(int id, View.OnClickListener listener) {
        // Ids not found in the content are ignored without error.
        View item = getContentView().findViewById(id);
        if (item != null) {
            item.setOnClickListener(listener);
        }
    }

    /** Shows the popup under the end of the anchor. */
    public void show(View anchor) {
        // An x offset of the anchor's width moves the popup's left edge from the anchor's left
        // edge to its right edge; the window may still be shifted to stay on screen.
        showAsDropDown(anchor, anchor.getWidth(), 0);
    }

    public static class Builder {
        private final Context context;
        private boolean focusable = true;
        /**
         * Must be set before build; inflating the default 0 throws.
         */
        private int contentViewRes;
        /**
         * -1 means unset, so the PopupWindow's default animation is kept.
         */
        private int animationStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setContentViewRes(int layoutRes) {
            this.contentViewRes = layoutRes;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupView build() {
            // With a null root, the layout's root LayoutParams are dropped, and the popup's
            // wrap-content size applies.
            View content = LayoutInflater.from(context).inflate(contentViewRes, null, false);
            PopupView popupView = new PopupView(content, focusable);
            if (animationStyle != -1) {
                popupView.setAnimationStyle(animationStyle);
            }
            return popupView;
        }
    }
}
