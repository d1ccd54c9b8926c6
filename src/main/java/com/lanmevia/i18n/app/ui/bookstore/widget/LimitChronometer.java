/*
 * A TextView that counts down to an end time, rewriting its text once a second. Callers set
 * elapseTime and the style fields before the view is attached. Attaching posts tickRunnable, which
 * formats the remaining seconds with buildCountdown and reposts itself until none remain, then
 * shows 已结束. Detaching removes any pending tick, so a reattached view restarts from the current
 * clock.
 */
package com.lanmevia.i18n.app.ui.bookstore.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sellano.maojiu.app.R;

import app.util.DateUtils;
import app.store.span.GradientTagSpan;

public class LimitChronometer extends AppCompatTextView {

  public long elapseTime;
  public boolean styled = false;
  public String backgroundColor;
  public LinearGradient gradient;

  // elapseTime is an end time in seconds; the text is refreshed every second until it is reached
  public Runnable tickRunnable = new Runnable() {
    @Override public void run() {
      // Dividing the millisecond clock by 1000 matches elapseTime's seconds. For example, an end
      // of 1000 at a clock of 940500 ms gives 60, and an end already passed clamps to 0.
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

  public LimitChronometer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LimitChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public final SpannableStringBuilder buildCountdown(long elapse) {

    String content = DateUtils.formatDuration(elapse);

    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);

    // When styled, tag spans go on four fixed ranges (0–2, 5–7, 10–12, 15–17), so formatDuration's
    // text must be at least 17 characters long or setSpan throws. Unstyled text gets no spans.
    if (styled) {
      if (gradient != null) {
        stringBuilder.setSpan(new GradientTagSpan(gradient, ContextCompat.getColor(getContext(), R.color.white)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new GradientTagSpan(gradient, ContextCompat.getColor(getContext(), R.color.white)), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new GradientTagSpan(gradient, ContextCompat.getColor(getContext(), R.color.white)), 10, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new GradientTagSpan(gradient, ContextCompat.getColor(getContext(), R.color.white)), 15, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      } else {
        // Without a gradient, backgroundColor must be a string that Color.parseColor accepts, such
        // as "#FF5500", or this line throws.
        stringBuilder.setSpan(new GradientTagSpan(Color.parseColor(backgroundColor)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new GradientTagSpan(Color.parseColor(backgroundColor)), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new GradientTagSpan(Color.parseColor(backgroundColor)), 10, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new GradientTagSpan(Color.parseColor(backgroundColor)), 15, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }

    return stringBuilder;

  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An elapseTime of 0 means no countdown. setElapseTime posts nothing itself, so a value set
    // after attaching takes effect only on the next attach.
    if (elapseTime != 0) {
      post(tickRunnable);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeCallbacks(tickRunnable);
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setElapseTime(long elapseTime) {
    this.elapseTime = elapseTime;
  }

  /**
   * The text picks up the new style only at the next tick, when buildCountdown rebuilds the spans.
   */
  public void setStyled(boolean styled) {
    this.styled = styled;
    requestLayout();
    invalidate();
  }
}
