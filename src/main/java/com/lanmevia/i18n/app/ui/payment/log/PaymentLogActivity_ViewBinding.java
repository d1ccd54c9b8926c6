/*
 * Sets PaymentLogActivity's toolbar field. ButterKnife.bind(this) uses the one-argument
 * constructor, which searches from the window's decor view, so it only finds the toolbar after
 * setContentView.
 */
package com.lanmevia.i18n.app.ui.payment.log;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class PaymentLogActivity_ViewBinding implements Unbinder {
    public PaymentLogActivity_ViewBinding(PaymentLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentLogActivity_ViewBinding(PaymentLogActivity target, View source) {
        // The lookup is required and typed, so a layout without a Toolbar at this id throws while
        // binding.
        target.mToolbar = Utils.findRequiredViewAsType(source,
                              R.id.toolbar,
                              "field 'mToolbar'",
                              Toolbar.class);
    }

  @Override
  public void unbind() {
  }
}
