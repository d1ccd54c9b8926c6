/*
 * Filled in by ButterKnife for SimpleRechargeSuccessDialog: each constructor looks up the dialog's
 * annotated views by id in a source view and assigns them to its public fields. The dialog itself
 * calls ButterKnife.bind with its inflated rootView, which uses the two-argument constructor. The
 * one-argument constructor takes the window's decor view instead. unbind does nothing, so the
 * fields keep their views.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class SimpleRechargeSuccessDialog_ViewBinding implements Unbinder {

    public SimpleRechargeSuccessDialog_ViewBinding(
            SimpleRechargeSuccessDialog target) {
        // Uses the dialog window's decor view as the source. getWindow() must not be null at this
        // point.
        this(target,
                target.getWindow()
                        .getDecorView());
    }

    public SimpleRechargeSuccessDialog_ViewBinding(
            SimpleRechargeSuccessDialog target,
            View source) {
        // mPositive and mRecommendGroup are declared as plain View, so no class is passed for
        // them.
        target.mPositive = Utils.findRequiredView(source, R.id.dialog_recharge_button_positive, "field 'mPositive'");
        // findRequiredView throws when the id is missing from source, so a layout without these
        // ids fails at bind time, not later.
        target.mRecommendGroup = Utils.findRequiredView(source, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
        // findRequiredViewAsType adds a cast to the given class, and a view of another type also
        // fails here with the field name in the message.
        target.mDialogRechargeTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
        target.mDialogRechargeDesc = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
        target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
        target.mBookListView = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
        target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
        // The Group from ConstraintLayout is bound like any other view and stored in
        // mRecommendDescGroup.
        target.mRecommendDescGroup = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_desc_group, "field 'mRecommendDescGroup'", Group.class);
        // mDialogRechargeImg is the one field that RechargeSuccessDialog does not have.
        target.mDialogRechargeImg = Utils.findRequiredViewAsType(source, R.id.dialog_recharge_img, "field 'mDialogRechargeImg'", ImageView.class);
    }

    /**
     * Left empty, so the target's fields are not cleared and still reference their views after
     * unbind.
     */
    @Override public void unbind() {

    }
}
