package com.lanmevia.i18n.app.ui.reader.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import g.b.c;

public class Subscribe1Dialog_ViewBinding implements Unbinder {
    /**
     * Looks the views up under the window's decor view, so the content view must already be set,
     * as onCreate does before binding.
     */
    public Subscribe1Dialog_ViewBinding(Subscribe1Dialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public Subscribe1Dialog_ViewBinding(Subscribe1Dialog target, View source) {
        target.mButton = c.d(source, R.id.subscribe_submit, "field 'mButton'", ConstraintLayout.class);
        target.mCheckBox = c.d(source, R.id.subscribe_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
        target.mBatchSubscribeProgress = c.d(source, R.id.batch_subscribe_progress, "field 'mBatchSubscribeProgress'", ProgressBar.class);
        target.mSubscribeVip = c.d(source, R.id.subscribe_vip, "field 'mSubscribeVip'", ConstraintLayout.class);
        target.mDisplaySurplus = c.d(source, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'", TextView.class);
        target.mRealPriceView = c.d(source, R.id.subscribe_real_price, "field 'mRealPriceView'", TextView.class);
        target.mBatchSubscribeChapter = c.d(source, R.id.batch_subscribe_chapter, "field 'mBatchSubscribeChapter'", TextView.class);
        target.mBatchSubscribePrice = c.d(source, R.id.batch_subscribe_price, "field 'mBatchSubscribePrice'", TextView.class);
        target.mCountList = c.d(source, R.id.batch_subscribe_list, "field 'mCountList'", RecyclerView.class);
        target.mClPay = c.d(source, R.id.cl_pay, "field 'mClPay'", ConstraintLayout.class);
        target.mBatchSubscribePriceDiscount = c.d(source, R.id.batch_subscribe_price_discount, "field 'mBatchSubscribePriceDiscount'", TextView.class);
    }

}
