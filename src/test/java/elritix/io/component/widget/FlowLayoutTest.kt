/*
 * Checks FlowLayout wrapping in a row exactly 150 pixels wide. Two 100-wide children cannot share
 * that row, so the 80-tall child wraps to top 40 + 8 = 48, and the total height comes to 48 + 80 =
 * 128.
 */
package elritix.io.component.widget

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlowLayoutTest {

    @Test
    fun aTallerTagThatWrapsStartsRightBelowTheRowBefore() {
        val flow = FlowLayout(RuntimeEnvironment.getApplication(), null).apply { verticalSpacing = 8 }
        val short = View(flow.context).also { flow.addView(it, ViewGroup.LayoutParams(100, 40)) }
        val tall = View(flow.context).also { flow.addView(it, ViewGroup.LayoutParams(100, 80)) }
        // With an UNSPECIFIED height, the measured height comes only from the rows the children
        // form.
        flow.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        flow.layout(0, 0, flow.measuredWidth, flow.measuredHeight)
        assertEquals(0, short.top)
        assertEquals(48, tall.top)
        assertEquals(128, flow.measuredHeight)
    }
}
