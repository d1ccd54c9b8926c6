/*
 * Shelf placeholder that swaps between a spinner, an empty message, and an error message with a
 * retry control, all in one inflated layout. The constructors inflate the layout and look up its
 * child views. showStatus then sets their visibility, image and text for the chosen Status.
 * Callers attach clicks with setEmptyAction and setRetryListener. A view inflated from XML starts
 * in LOADING.
 */
package com.lanmevia.i18n.app.ui.bookshelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.sellano.maojiu.app.R;

/**
 * 书架空白页(加载中、断网、空书架)
 */
public class EmptyView extends FrameLayout {

    /**
     * Holds the last status shown. It is null until the first showStatus call, so that first call
     * always applies.
     */
    public Status status;
    public ImageView imageView;
    public ContentLoadingProgressBar loadingView;
    public TextView emptyTextView;
    public TextView retryView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as root, the layout's views are attached under this FrameLayout, which must
        // happen before the lookups below.
        inflate(context, R.layout.widget_shelf_empty_view, this);
        imageView = findViewById(R.id.empty_view_image);
        loadingView = findViewById(R.id.empty_view_loading);
        emptyTextView = findViewById(R.id.empty_view_text);
        retryView = findViewById(R.id.empty_view_retry);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This runs only when the view is inflated from XML. A view built in code stays without a
        // status until showStatus is called.
        showStatus(Status.LOADING, 0, "");
    }

    public void setEmptyAction(View.OnClickListener onClickListener) {
        emptyTextView.setOnClickListener(onClickListener);
    }

    public void setRetryListener(View.OnClickListener onClickListener) {
        retryView.setOnClickListener(onClickListener);
    }

    public void showStatus(Status newStatus, int imageResId, String str) {
        // A repeated status returns here, so the same status with a new image or text changes
        // nothing on screen.
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        switch (status) {
            case LOADING:
                imageView.setVisibility(GONE);
                // ContentLoadingProgressBar may delay appearing and stay a minimum time once
                // shown, so the spinner can lag these calls.
                loadingView.show();
                emptyTextView.setVisibility(GONE);
                retryView.setVisibility(GONE);
                break;
            case EMPTY:
                imageView.setVisibility(VISIBLE);
                loadingView.hide();
                imageView.setImageResource(imageResId);
                emptyTextView.setVisibility(VISIBLE);
                emptyTextView.setText(str);
                retryView.setVisibility(GONE);
                break;
            case ERROR:
                imageView.setVisibility(VISIBLE);
                loadingView.hide();
                imageView.setImageResource(imageResId);
                emptyTextView.setVisibility(VISIBLE);
                emptyTextView.setText(str);
                retryView.setVisibility(VISIBLE);
                break;
            default:
        }
    }

    public enum Status {
        /**
         * loading
         */
        LOADING,

        /**
         * error
         */
        ERROR,

        /**
         * empty
         */
        EMPTY
    }
}
