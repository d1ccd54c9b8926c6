/*
 * A full-screen-themed dialog that shows a title and an image chosen by its factory plus a
 * description given later. The layout is inflated and bound in the constructor, so showContent can
 * fill the views before the dialog is created. onCreate installs that view and the button
 * listener, onStart sizes the window, and detaching clears disposables. The positive button only
 * dismisses.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Variant with a fixed image and a plain text description and no recommendation block. It stays
 * hidden until showContent has been called.
 */
public class SimpleRechargeSuccessDialog extends Dialog {

  /**
   * Cleared in onDetachedFromWindow; clear disposes what it holds but leaves the container usable
   * if the dialog is shown again.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  @BindView(R.id.dialog_recharge_title) public TextView mDialogRechargeTitle;
  @BindView(R.id.dialog_recharge_desc) public TextView mDialogRechargeDesc;
  @BindView(R.id.dialog_recharge_button_positive) public View mPositive;
  @BindView(R.id.dialog_recommend_list) public RecyclerView mBookListView;
  @BindView(R.id.dialog_banner_cover) public ImageView mBannerImageView;
  @BindView(R.id.dialog_recommend_title) public TextView mRecommendTitle;
  @BindView(R.id.dialog_recommend_title_group) public View mRecommendGroup;
  @BindView(R.id.dialog_recharge_desc_group) public Group mRecommendDescGroup;
  @BindView(R.id.dialog_recharge_img) public ImageView mDialogRechargeImg;

  public View rootView;

  /**
   * Set only by showContent; while it is null, show() does nothing.
   */
  public String description = null;

  public String title;

  public int imageResId;

  public static SimpleRechargeSuccessDialog createPaySuccessDialog(Context context) {
    // Each factory pairs its title with its own drawable, and showContent applies that drawable.
    return new SimpleRechargeSuccessDialog(context, context.getString(R.string.payment_pay_success), R.drawable.dialog_pay_successful);
  }

  public static SimpleRechargeSuccessDialog createSignedSuccessDialog(Context context) {
    return new SimpleRechargeSuccessDialog(context, context.getString(R.string.signed_success), R.drawable.dialog_sing_successful);
  }

  public SimpleRechargeSuccessDialog(Context context, String title, int imageResId) {
    // The theme given here decides the window look, and onStart then narrows the width to 80%.
    super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    this.title = title;
    this.imageResId = imageResId;
    // The dialog can be dismissed with back or an outside touch, besides the positive button.
    this.setCancelable(true);
    // Inflated without a parent so the views exist right after construction, before onCreate.
    rootView = getLayoutInflater().inflate(R.layout.dialog_recharge_success, null, false);
    // ButterKnife.bind(target, source) uses the binding class's two-argument constructor, filling
    // every @BindView field from rootView; each id must exist in the layout.
    ButterKnife.bind(this, rootView);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Installs the pre-inflated view, so the texts set earlier by showContent are kept.
    setContentView(rootView);
    bindPositiveClick();
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Runs when the window goes away, so subscriptions added to disposables do not outlive the
    // dialog.
    disposables.clear();
  }

  @Override public void onStart() {
    super.onStart();
    // Same 80% width rule, e.g. 1080 px gives 864 px.
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    if (getWindow() != null) {
      getWindow().setLayout((int) (0.8 * width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void show() {
    // A no-op while description is null, so showContent(null) also keeps the dialog hidden.
    if (description == null) {
      return;
    }
    super.show();
  }

  public final void bindPositiveClick() {
    mPositive.setOnClickListener(this::onPositiveClicked);
  }
  /**
   * Every click closes the dialog; no result is passed back.
   */
  private void onPositiveClicked(View v) {
    dismiss();
  }

  /**
   * Call before show(). The image is set as a background from the resource id given to the
   * constructor.
   */
  public void showContent(String desc) {
    this.description = desc;
    // Set on each call, so a second call repaints the same image and title with the new
    // description.
    mDialogRechargeImg.setBackgroundResource(imageResId);
    mDialogRechargeTitle.setText(title);
    mDialogRechargeDesc.setText(description);
  }


}
