/*
 * Declares the view fields of a subscribe dialog layout, annotated for ButterKnife: title,
 * summary, price, balance, batch button, divider and pay-now label. The class has no behavior of
 * its own; SubscribeDialog_ViewBinding assigns its fields.
 */
package com.lanmevia.i18n.app.ui.reader.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.sellano.maojiu.app.R;

import group.deny.reader.widget.PlainTextView;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog extends Dialog {

    /**
     * Typed as a plain View, so its binding performs no type check.
     */
    @BindView(R.id.subscribe_submit)
    public View mButton;
    @BindView(R.id.subscribe_checkbox)
    public AppCompatCheckBox mCheckBox;
    @BindView(R.id.subscribe_summary)
    public PlainTextView mAbstract;
    @BindView(R.id.subscribe_batch_button)
    public IconTextView mBatchButton;
    @BindView(R.id.subscribe_vip)
    public ConstraintLayout mSubscribeVip;
    @BindView(R.id.subscribe_title)
    public TextView mTitle;
    @BindView(R.id.subscribe_display_price)
    public TextView mDisplayPrice;
    @BindView(R.id.subscribe_display_surplus)
    public TextView mDisplaySurplus;
    @BindView(R.id.subscribe_real_price)
    public TextView mRealPriceView;
    @BindView(R.id.subscribe_pay_now)
    public TextView mButtonPayView;
    @BindView(R.id.subscribe_batch_button_divider)
    public View mDivider;

    /**
     * Protected, so instances come only from subclasses or from code in this package.
     */
    protected SubscribeDialog() {
        super(null);
    }
}
