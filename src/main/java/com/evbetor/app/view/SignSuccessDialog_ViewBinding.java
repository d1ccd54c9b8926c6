/*
 * Fills the sign dialog's nine view fields from a source view by id. ButterKnife's Utils throws
 * with the quoted field name when a view is missing or has the wrong type. The one-argument
 * constructor uses the decor view of the dialog's window as the source, and unbind leaves the
 * fields untouched.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class SignSuccessDialog_ViewBinding implements Unbinder {

  public SignSuccessDialog_ViewBinding(
      SignSuccessDialog target) {
    this(target,
        target.getWindow()
            .getDecorView());
  }

  public SignSuccessDialog_ViewBinding(
      SignSuccessDialog target,
      View source) {
    // mPositive and mRecommendGroup are declared as View, so they need no type check; every other
    // field is cast to its declared class.
    target.mPositive = Utils.findRequiredView(source, R.id.dialog_common_button_positive, "field 'mPositive'");
    target.mPositiveAD = Utils.findRequiredViewAsType(source, R.id.dialog_common_button_positive_with_ad, "field 'mPositiveAD'", TextView.class);
    target.mRecommendGroup = Utils.findRequiredView(source, R.id.dialog_recommend_title_group, "field 'mRecommendGroup'");
    target.mDialogCommonTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'mDialogCommonTitle'", TextView.class);
    target.mDialogSignDay = Utils.findRequiredViewAsType(source, R.id.dialog_sign_day, "field 'mDialogSignDay'", TextView.class);
    target.mPremiumNext = Utils.findRequiredViewAsType(source, R.id.dialog_sign_premium_next, "field 'mPremiumNext'", TextView.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.dialog_banner_cover, "field 'mBannerImageView'", ImageView.class);
    target.mBookListView = Utils.findRequiredViewAsType(source, R.id.dialog_recommend_list, "field 'mBookListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
