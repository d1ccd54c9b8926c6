/*
 * Assigns the eleven SubscribeDialog view fields by id from a root view, which defaults to the
 * dialog window's decor view. Fields declared as plain View are found with findRequiredView. The
 * rest use findRequiredViewAsType, which also checks the view's class.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

import group.deny.reader.widget.PlainTextView;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog_ViewBinding implements Unbinder {
    public SubscribeDialog_ViewBinding(SubscribeDialog target) {
        // The dialog's window must exist; its decor view holds the whole content hierarchy that is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeDialog_ViewBinding(SubscribeDialog target, View source) {
        // A missing id throws an exception naming the field, so every id must exist in whichever
        // layout the dialog uses.
        target.mButton = Utils.findRequiredView(source, R.id.subscribe_submit, "field 'mButton'");
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
        target.mAbstract = Utils.findRequiredViewAsType(source, R.id.subscribe_summary, "field 'mAbstract'", PlainTextView.class);
        target.mBatchButton = Utils.findRequiredViewAsType(source, R.id.subscribe_batch_button, "field 'mBatchButton'", IconTextView.class);
        target.mSubscribeVip = Utils.findRequiredViewAsType(source, R.id.subscribe_vip, "field 'mSubscribeVip'", ConstraintLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.subscribe_title, "field 'mTitle'", TextView.class);
        target.mDisplayPrice = Utils.findRequiredViewAsType(source, R.id.subscribe_display_price, "field 'mDisplayPrice'", TextView.class);
        target.mDisplaySurplus = Utils.findRequiredViewAsType(source, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'", TextView.class);
        target.mRealPriceView = Utils.findRequiredViewAsType(source, R.id.subscribe_real_price, "field 'mRealPriceView'", TextView.class);
        target.mButtonPayView = Utils.findRequiredViewAsType(source, R.id.subscribe_pay_now, "field 'mButtonPayView'", TextView.class);
        // Like mButton, the divider is bound without a type check.
        target.mDivider = Utils.findRequiredView(source, R.id.subscribe_batch_button_divider, "field 'mDivider'");
    }


  /**
   * Empty, so the views stay referenced after unbind.
   */
  @Override
  public void unbind() {
  }
}
