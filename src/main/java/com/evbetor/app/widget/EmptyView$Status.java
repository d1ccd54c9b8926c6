package com.evbetor.app.widget;

/**
 * States an empty view can show: loading, failed, or no content.
 */
public enum EmptyView$Status {
    LOADING, ERROR, EMPTY
}
