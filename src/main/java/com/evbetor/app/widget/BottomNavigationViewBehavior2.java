package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * Same scroll tracking as BottomNavigationViewBehavior, but hiding and showing are left to the
 * child's own calls instead of a translation animation.
 */
public class BottomNavigationViewBehavior2 extends CoordinatorLayout.Behavior<BottomNavigationBar> {
    /**
     * The minimum number of pixels that the user must scroll before the {@link BottomNavigationView}
     * is hidden or shown.
     */
    public int touchSlop;

    /**
     * Tracks the scroll distance after the scrolling has started which is reset when the motion changes
     * direction.
     */
    public int scrollDistance;

    /** The dampening scroll direction. SCROLL_NONE, SCROLL_DIR_UP, or SCROLL_DIR_DOWN. */
    public int scrollDirection;

    /** Scroll none motion. */
    private final static int SCROLL_NONE = 3;

    /** Scroll down motion. */
    private final static int SCROLL_DIR_DOWN = 2;

    /** Scroll up motion. */
    private final static int SCROLL_DIR_UP =  1;

    /**
     * Default constructor for instantiating a {@link BottomNavigationViewBehavior2} through the
     * {@link CoordinatorLayout}'s XML inflater.
     *
     * @param context The current context.
     * @param attrs The attributes of the XML tag that is inflating the {@link CoordinatorLayout}.
     */
    public BottomNavigationViewBehavior2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Default constructor for instantiating a {@link BottomNavigationViewBehavior2}. */
    public BottomNavigationViewBehavior2() {}

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent,
                  @NonNull BottomNavigationBar child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        scrollDistance = 0;
        // Unlike the other behavior, this also resets the direction, so the next move in either
        // direction acts again.
        scrollDirection = SCROLL_NONE;
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout parent,
                                     @NonNull BottomNavigationBar child, @NonNull Rect rectangle) {
        return super.getInsetDodgeRect(parent, child, rectangle);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout parent,
                                                  @NonNull BottomNavigationBar child, @NonNull WindowInsetsCompat insets) {
        // Insets are returned unchanged for the other children.
        super.onApplyWindowInsets(parent, child, insets);
        return insets;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent,
                                 @NonNull BottomNavigationBar child, int layoutDirection) {
        child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull BottomNavigationBar child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        // Signed dy accumulates until the next vertical nested-scroll start.
        scrollDistance += dyConsumed;
        int currentScrollDirection = dyConsumed > 0
                ? SCROLL_DIR_DOWN
                : dyConsumed < 0
                ? SCROLL_DIR_UP
                : SCROLL_NONE;
        if (Math.abs(scrollDistance) >= touchSlop
                && currentScrollDirection != SCROLL_NONE
                && currentScrollDirection != scrollDirection) {
            // Past the minimum scrolling threshold in a new direction:
            // remember it and show or hide the child (bottom nav).
            switch (currentScrollDirection) {
                case SCROLL_NONE:
                    break;
                case SCROLL_DIR_DOWN:
                    scrollDirection  = SCROLL_DIR_DOWN;
                    // Each child call runs only when isHidden() reports the opposite state, so repeated
                    // triggers do not repeat it.
                    if (!child.isHidden()) {
                        child.hide();
                    }
                    break;
                case SCROLL_DIR_UP:
                    scrollDirection = SCROLL_DIR_UP;
                    if (child.isHidden()) {
                        child.show();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull BottomNavigationBar child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes) {
        // 2 is the vertical scroll axis
        boolean isVertical = axes == 2;
        if (isVertical) {
            scrollDistance = 0;
        }
        return isVertical || super.onStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, axes);
    }

}
