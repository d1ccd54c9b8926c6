/*
 * Holds no state and no drawing logic: both constructors only reach FrameLayout, the one-argument
 * form passing a null attribute set, and the nested enum carries three plain constants.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty-state container; {@link Status} names the states it can show.
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * States an empty view can show: loading, failed, or no content.
     */
    public enum Status {
        LOADING, ERROR, EMPTY
    }
}
