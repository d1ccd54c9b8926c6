/*
 * ViewPager whose touch paging can be switched off at run time through setScanScroll.
 */
package com.lanmevia.i18n.app.ui.bookshelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可通过setScanScroll来设置是否拦截ViewPager的滑动事件
 */
public class SlideEnableViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public SlideEnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is never called and false is returned, so the pager neither takes
        // touches from its pages nor pages on drags.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
