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

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.ui.status.InsetBottomNavigationView;

/**
 * Hides the bottom navigation when nested content scrolls down past the touch slop and shows it
 * when scrolling up. It also passes the window's bottom inset to the child.
 */
public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<InsetBottomNavigationView> {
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

    /** Height of the {@link BottomNavigationView}. */
    public int viewHeight;

    /** The dampening scroll direction. SCROLL_NONE, SCROLL_DIR_UP, or SCROLL_DIR_DOWN. */
    public int scrollDirection;

    /** Scroll none motion. */
    private final static int SCROLL_NONE = 3;

    /** Scroll down motion. */
    private final static int SCROLL_DIR_DOWN = 2;

    /** Scroll up motion. */
    private final static int SCROLL_DIR_UP =  1;

    /**
     * Default constructor for instantiating a {@link BottomNavigationViewBehavior} through the
     * {@link CoordinatorLayout}'s XML inflater.
     *
     * @param context The current context.
     * @param attrs The attributes of the XML tag that is inflating the {@link CoordinatorLayout}.
     */
    public BottomNavigationViewBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Default constructor for instantiating a {@link BottomNavigationViewBehavior}. */
    public BottomNavigationViewBehavior() {}

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent,
                  @NonNull InsetBottomNavigationView child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Clears the accumulated distance. The last direction is kept.
        scrollDistance = 0;
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout parent,
                                     @NonNull InsetBottomNavigationView child, @NonNull Rect rectangle) {
        return super.getInsetDodgeRect(parent, child, rectangle);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout parent,
                                                  @NonNull InsetBottomNavigationView child, @NonNull WindowInsetsCompat insets) {
        // The inset is handed to the child first. Insets are returned unconsumed so other children
        // still receive them.
        child.setWindowBottomInset(insets.getSystemWindowInsetBottom());
        super.onApplyWindowInsets(parent, child, insets);
        return insets;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent,
                                 @NonNull InsetBottomNavigationView child, int layoutDirection) {
        // Height is captured on every layout. hideView translates by it, so it is 0 until the
        // first layout.
        viewHeight = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull InsetBottomNavigationView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        // Signed dy accumulates until the next vertical nested-scroll start, e.g. +20 then -5
        // gives 15.
        scrollDistance += dyConsumed;
        int currentScrollDirection = dyConsumed > 0
                ? SCROLL_DIR_DOWN
                : dyConsumed < 0
                ? SCROLL_DIR_UP
                : SCROLL_NONE;
        // scrollDirection starts at 0, which matches no constant, so the first move past the slop
        // in either direction acts. After that, each hide or show runs once per change of
        // direction.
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
                    hideView(child);
                    break;
                case SCROLL_DIR_UP:
                    scrollDirection = SCROLL_DIR_UP;
                    showView(child);
                    break;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull InsetBottomNavigationView child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes) {
        // 2 is the vertical scroll axis
        boolean isVertical = axes == 2;
        if (isVertical) {
            scrollDistance = 0;
        }
        return isVertical || super.onStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, axes);
    }
    /**
     * Animates the hiding of a {@link BottomNavigationView}.
     * @param view The {@link BottomNavigationView} to hide.
     */
    public final void hideView(@NonNull View view) {
        // Hide and show both animate for 350 ms with the same interpolator.
        view.clearAnimation();
        view.animate()
                .translationY(viewHeight)
                .setDuration(350L)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /**
     * Animates the showing of a {@link BottomNavigationView}.
     * @param view The {@link BottomNavigationView} to show.
     */
    public final void showView(@NonNull View view) {
        view.clearAnimation();
        view.animate()
                .translationY(0)
                .setDuration(350L)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }
}
