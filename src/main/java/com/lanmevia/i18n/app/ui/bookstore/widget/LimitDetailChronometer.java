/*
 * A TextView that counts down to elapseTime, an end time in seconds, showing the remaining days,
 * hours and minutes. startTicking begins the countdown, and stopTicking or reaching the end time
 * ends it. Each tick reposts itself one second later.
 */
package com.lanmevia.i18n.app.ui.bookstore.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DateUtils;

public class LimitDetailChronometer extends AppCompatTextView {

  public long elapseTime;

  public Runnable tickRunnable = new Runnable() {
    @Override public void run() {
      long s = Math.max(elapseTime - System.currentTimeMillis() / 1000, 0);
      if (s > 0) {
        SpannableStringBuilder text = buildCountdown(s);
        setText(text);
        postDelayed(this, 1000);
      } else {
        setText("已结束");
      }
    }
  };

  public LimitDetailChronometer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LimitDetailChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void stopTicking() {
    removeCallbacks(tickRunnable);
  }

  public final SpannableStringBuilder buildCountdown(long elapse) {

    // Each of the three numbers in the pattern is zero-padded to two digits.
    String content = DateUtils.formatDurationPattern(elapse, "剩余%1$02d天%2$02d小时%3$02d分钟");

    return new SpannableStringBuilder(content);

  }

  /**
   * An elapseTime of 0 means no countdown and posts nothing.
   */
  public void startTicking() {
    if (elapseTime != 0) {
      post(tickRunnable);
    }
  }

  public void setElapseTime(long elapseTime) {
    this.elapseTime = elapseTime;
  }

  public void setStyled(boolean styled) {
    requestLayout();
    invalidate();
  }
}
