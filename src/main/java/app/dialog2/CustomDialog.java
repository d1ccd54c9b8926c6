/*
 * Wraps an Android Dialog around a supplied content view and sizes its window from the screen.
 * onCreate installs the view, sets the width to 70% of the screen width, and registers a layout
 * listener that calls adjustHeight. adjustHeight caps the height at 80% of the screen height once
 * the content grows past that. show refuses to display unless the context is a live Activity or
 * forceShow is set. dismiss and show swallow exceptions from the window.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import app.util.AndroidUtils;

public class CustomDialog extends Dialog {
    public Window window = null;
    //Dialog的View
    public View contentView = null;
    //能否在触屏范围外关闭Dialog
    public boolean canceledOnTouchOutside = true;
    public Context context = null;
    //使用此标记强制显示dialog
    public boolean forceShow = false;
    /**
     * Last height cap applied, so adjustHeight writes the window attributes only when the cap
     * changes.
     */
    public int maxHeight;

    public CustomDialog(Context context, int themeResId, View customView, boolean isCancelable) {
        super(context, themeResId);
        this.contentView = customView;
        // Dialog builds its Window in the super constructor, so getWindow already returns it here.
        window = getWindow();
        this.context = context;
        canceledOnTouchOutside = isCancelable;
    }

    /**
     * Returns false for any context that is not an Activity, which makes show a no-op for such
     * contexts unless forceShow is set.
     */
    public final boolean isActivityAlive() {
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
        }
        return false;
    }

    public final void adjustHeight() {
        // Example: a 2000px tall screen gives a cap of 1600px.
        int maxHeight = (int) (AndroidUtils.getScreenHeight(context.getResources()) * 0.8);
        // The second test stops setAttributes from being called again on every layout pass once
        // the cap is in place.
        if (contentView.getHeight() > maxHeight && this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            setWindowSize(0, maxHeight);
        }
    }

    /**
     * Width becomes 70% of the value passed, e.g. 1080 gives 756; a value of zero or less leaves
     * that dimension unchanged.
     */
    public final void setWindowSize(int widthByParent, int height) {
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (widthByParent > 0)
                layoutParams.width = (int) (widthByParent * 0.7);
            if (height > 0)
                layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from dismissing is ignored, so callers may dismiss at any time.
            super.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * @param gravity see {@link android.view.Gravity}
     * @param x
     * @param y
     */
    public void setWindowPosition(int gravity, int x, int y) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.gravity = gravity;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        //可能内部View尺寸会发生变化，添加监听
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight();
            }
        });
        try {
            setWindowSize(AndroidUtils.getScreenWidth(this.getContext().getResources()), 0);
        } catch (Exception e) {

        }
        // Only applied when false; otherwise Dialog's default behaviour stays.
        if (!canceledOnTouchOutside) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        if (!forceShow && !isActivityAlive()) {
            return;
        }
        try {
            // Failures are printed, not thrown to the caller.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
