/*
 * Converts dp to whole pixels with the system display metrics, rounding to the nearest pixel: 3 dp
 * at density 2.0 gives 6.
 */
package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {

    public static int dpToPx(int ignored, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        return Math.round(px);
    }
}
