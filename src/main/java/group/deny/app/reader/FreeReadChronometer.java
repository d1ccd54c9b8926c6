/*
 * Adapts CountDownChronometer: the finish callback is wrapped into the base class's tick listener
 * with ticks ignored, seconds are turned into milliseconds for setTime, and startCount calls
 * start.
 */
package group.deny.app.reader;

import android.content.Context;
import android.util.AttributeSet;

import com.evbetor.app.widget.CountDownChronometer;

/** Counts down the limited-time free reading to its end time, given in epoch seconds. */
public class FreeReadChronometer extends CountDownChronometer {

    public interface OnChronometerFinishListener {
        void onFinish();
    }

    public FreeReadChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChronometerFinishListener(final OnChronometerFinishListener listener) {
        setOnChronometerTickListener(new OnCountDownListener() {
            @Override
            public void onCountDownFinish(CountDownChronometer c) {
                // listener is called without a null check, so it must not be null.
                listener.onFinish();
            }

            @Override
            public void onCountDownTick(CountDownChronometer c) {
            }
        });
    }

    public void setElapseTime(long expireTimeSeconds) {
        // Example: 90 seconds becomes 90000 milliseconds.
        setTime(expireTimeSeconds * 1000L);
    }

    public void startCount() {
        start();
    }
}
