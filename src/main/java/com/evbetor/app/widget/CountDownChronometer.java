/*
 * A text view that counts down whole seconds to endTime, given in System.currentTimeMillis
 * milliseconds, and displays the count as, for example, "12s". Ticking runs only while the view
 * has been started and its window is visible; updateRunning reconciles those two flags and starts
 * or cancels the one-second handler message. Each tick recomputes the remaining time from the
 * clock rather than decrementing, so delayed messages do not accumulate drift. Once the end time
 * has passed, the count stops itself, shows "0s" and notifies the listener's finish callback.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时
 */
@RemoteViews.RemoteView
public class CountDownChronometer extends AppCompatTextView {

    public interface OnCountDownListener {
        void onCountDownFinish(CountDownChronometer c);

        void onCountDownTick(CountDownChronometer c);
    }

    public CountDownChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownChronometer(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long endTime;
    public long remainingSeconds;
    public boolean running;
    public OnCountDownListener tickListener;
    public boolean started;
    public boolean windowVisible;

    public OnCountDownListener getOnChronometerTickListener() {
        return tickListener;
    }

    public long getTime() {
        return remainingSeconds;
    }

    public void notifyFinish() {
        if (tickListener != null) {
            tickListener.onCountDownFinish(this);
        }
    }

    public void notifyTick() {
        if (tickListener != null) {
            tickListener.onCountDownTick(this);
        }
    }

    public final String formatTime(long time) {
        return time + "s";
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching counts as invisible, so the pending tick is removed.
        windowVisible = false;
        updateRunning();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        updateRunning();
    }

    public void setOnChronometerTickListener(
            OnCountDownListener listener) {
        tickListener = listener;
    }

    public void start() {
        started = true;
        updateRunning();
    }

    public final void updateRunning() {
        boolean running = windowVisible && started;
        if (running != this.running) {
            this.running = running;
            if (running) {
                updateText(System.currentTimeMillis());
                notifyTick();
                // updateText may have just finished the countdown and cleared running through a
                // nested updateRunning call, so the next tick is posted only if it is still
                // running.
                if (this.running) {
                    tickHandler.sendMessageDelayed(Message.obtain(tickHandler,
                            TICK_MESSAGE), 1000);
                }
            } else {
                // The same message id used for posting is removed, which cancels the pending tick.
                tickHandler.removeMessages(TICK_MESSAGE);
            }
        }
    }

    public final synchronized void updateText(long now) {
        // This difference is in milliseconds. Example: 2500 gives remainingSeconds 2 and "2s";
        // values from 0 to 999 show "0s" without finishing, and the finish comes on the next tick,
        // once the difference is negative.
        long seconds = endTime - now;
        if (seconds < 0) {
            remainingSeconds = 0;
            // Clearing started before updateRunning makes running false, which removes the pending
            // tick before the finish callback runs.
            started = false;
            updateRunning();
            setText(formatTime(0));
            notifyFinish();
        } else {
            remainingSeconds = seconds / 1000;
            String text = formatTime(remainingSeconds);
            setText(text);
        }
    }

    public void setTime(long toTime) {
        endTime = toTime;
        // The display updates at once, even when the countdown is not running.
        updateText(System.currentTimeMillis());
    }

    public void setStarted(boolean started) {
        this.started = started;
        updateRunning();
    }

    public void stop() {
        started = false;
        updateRunning();
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the view.
     */
    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            // A message that was already queued when running turned false does nothing.
            if (running) {
                updateText(System.currentTimeMillis());
                notifyTick();
                if (running) {
                    sendMessageDelayed(Message.obtain(this, TICK_MESSAGE), 1000);
                }
            }

        }
    };
    private static final int TICK_MESSAGE = 2;

}
