/*
 * Only setLines differs from AppCompatTextView; the three constructors pass straight through, so
 * the view can be built from code or from XML.
 */
package group.deny.reader.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view for plain chapter text; setLines with a negative count removes the line limit. */
public class PlainTextView extends AppCompatTextView {
    public PlainTextView(Context context) {
        super(context);
    }

    public PlainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLines(int lines) {
        // TextView's setLines fixes min and max to the same count; resetting min to 0 and max to
        // Integer.MAX_VALUE undoes that, so the height follows the text again.
        if (lines < 0) {
            setMinLines(0);
            setMaxLines(Integer.MAX_VALUE);
        } else {
            super.setLines(lines);
        }
    }
}
