/*
 * Keeps a child in a CoordinatorLayout pinned to the bottom of the view it depends on. Each time
 * that view changes, the child moves so its vertical center sits on that view's bottom edge,
 * shifted by the dependency's translationY.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 锚点控件根据参照控件定位
 */
public class FloatAnchorBehavior extends CoordinatorLayout.Behavior<View> {

    public FloatAnchorBehavior() {
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Worked target top: dependency y 100, height 200, child height 40, translationY 0 gives 280.
     * offsetTopAndBottom shifts from the child's current top.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float x = dependency.getX();
        float y = dependency.getY();

        float translationX = dependency.getTranslationX();
        float translationY = dependency.getTranslationY();

        //相对依赖控件的y坐标偏移
        child.offsetTopAndBottom((int) (y + dependency.getMeasuredHeight() - (child.getMeasuredHeight() / 2) + translationY) - child.getTop());
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }


}
