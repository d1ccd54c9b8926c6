/*
 * Declares nine public view fields, each tied by annotation to a layout id and filled by its
 * binding class, with no layout, data or click handling of its own.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellano.maojiu.app.R;

public class SignSuccessDialog extends Dialog {

  @BindView(R.id.dialog_common_title) public TextView mDialogCommonTitle;
  @BindView(R.id.dialog_sign_day) public TextView mDialogSignDay;
  @BindView(R.id.dialog_sign_premium_next) public TextView mPremiumNext;
  @BindView(R.id.dialog_common_button_positive) public View mPositive;
  @BindView(R.id.dialog_common_button_positive_with_ad) public TextView mPositiveAD;

  @BindView(R.id.dialog_recommend_list) public RecyclerView mBookListView;
  @BindView(R.id.dialog_banner_cover) public ImageView mBannerImageView;
  @BindView(R.id.dialog_recommend_title) public TextView mRecommendTitle;
  @BindView(R.id.dialog_recommend_title_group) public View mRecommendGroup;
  /**
   * Protected, so instances can only be created from this package or from subclasses.
   */
  protected SignSuccessDialog() {
    super(null);
  }
}
