package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import g.b.c;

public class RechargeSuccessDialog_ViewBinding implements Unbinder {

    public RechargeSuccessDialog_ViewBinding(
            RechargeSuccessDialog target) {
        // Uses the window's decor view as the source. getWindow() must not be null at this point.
        this(target,
                target.getWindow()
                        .getDecorView());
    }

    public RechargeSuccessDialog_ViewBinding(
            RechargeSuccessDialog target,
            View source) {
        // mPositive and mRecommendGroup are plain View fields, so no class is passed for them.
        target.mPositive = c.c(source, R.id.dialog_recharge_button_positive, "field 'mPositive'");
        target.mRecommendGroup = c.c(source, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
        target.mDialogRechargeTitle = c.d(source, R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
        target.mDialogRechargeDesc = c.d(source, R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
        target.mRecommendTitle = c.d(source, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
        target.mBookListView = c.d(source, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
        target.mBannerImageView = c.d(source, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
        target.mRecommendDescGroup = c.d(source, R.id.dialog_recharge_desc_group, "field 'mRecommendDescGroup'", Group.class);
    }

    @Override public void unbind() {

    }
}
