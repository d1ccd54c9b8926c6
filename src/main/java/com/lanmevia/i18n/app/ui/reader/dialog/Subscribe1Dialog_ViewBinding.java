/*
 * Fills the eleven view fields of Subscribe1Dialog from the inflated layout. The one-argument
 * constructor searches the dialog window's decor view. The two-argument one searches whatever root
 * it is given, looking up each id and casting the view to the field's declared type.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class Subscribe1Dialog_ViewBinding implements Unbinder {
    /**
     * The dialog's window must exist, since its decor view is the root that is searched.
     */
    public Subscribe1Dialog_ViewBinding(Subscribe1Dialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public Subscribe1Dialog_ViewBinding(Subscribe1Dialog target, View source) {
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so the layout and the field types must match.
        target.mButton = Utils.findRequiredViewAsType(source, R.id.subscribe_submit, "field 'mButton'", ConstraintLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
        target.mBatchSubscribeProgress = Utils.findRequiredViewAsType(source, R.id.batch_subscribe_progress, "field 'mBatchSubscribeProgress'", ProgressBar.class);
        target.mSubscribeVip = Utils.findRequiredViewAsType(source, R.id.subscribe_vip, "field 'mSubscribeVip'", ConstraintLayout.class);
        target.mDisplaySurplus = Utils.findRequiredViewAsType(source, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'", TextView.class);
        target.mRealPriceView = Utils.findRequiredViewAsType(source, R.id.subscribe_real_price, "field 'mRealPriceView'", TextView.class);
        target.mBatchSubscribeChapter = Utils.findRequiredViewAsType(source, R.id.batch_subscribe_chapter, "field 'mBatchSubscribeChapter'", TextView.class);
        target.mBatchSubscribePrice = Utils.findRequiredViewAsType(source, R.id.batch_subscribe_price, "field 'mBatchSubscribePrice'", TextView.class);
        target.mCountList = Utils.findRequiredViewAsType(source, R.id.batch_subscribe_list, "field 'mCountList'", RecyclerView.class);
        target.mClPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'mClPay'", ConstraintLayout.class);
        target.mBatchSubscribePriceDiscount = Utils.findRequiredViewAsType(source, R.id.batch_subscribe_price_discount, "field 'mBatchSubscribePriceDiscount'", TextView.class);
    }


  /**
   * Nothing is released here, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
