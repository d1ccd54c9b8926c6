// Stand-in for MagicIndicator (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark a CommonNavigator draws under its tabs (implemented by a View). */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Tab bounds in the navigator's tab row: the whole tab views, and their content (the text
     * bounds of IMeasurablePagerTitleView tabs, else the same as the view bounds).
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
