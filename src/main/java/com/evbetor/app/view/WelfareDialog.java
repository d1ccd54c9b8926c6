/*
 * Shows a promotional image as a fragment dialog with two tappable areas, both taken from a
 * PopupAct passed to show. show stores the act in the fragment arguments, onCreateView inflates
 * and binds the views, and onViewCreated reads the act back to set the areas and load the image.
 * The first area dismisses. The second opens the act's url; if that succeeds it logs a position
 * event and dismisses, otherwise it opens the login screen and keeps the dialog open.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.widget.AreaClickView;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.book.model.PopupAct;
import app.base.navigation.NavigationRouter;
import analytics.Analytics;
import app.ui.image.ImageLoader;

public class WelfareDialog extends DialogFragment {

  @BindView(R.id.dialog_welfare_cover) public AreaClickView mWelfareCover;
  @BindView(R.id.dialog_welfare_group) public View mWelfareGroup;
  private PopupAct welfare;

  /**
   * Uses a fullscreen dialog theme that closes on an outside touch; onStart then narrows the
   * window.
   */
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_main_welfare, container, false);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override public void onStart() {
    super.onStart();
    int width = requireContext().getResources().getDisplayMetrics().widthPixels;
    if (getDialog() != null && getDialog().getWindow() != null) {
      // The window is 75.2% of the screen width, and its height follows the content. For example,
      // a 1000-pixel-wide screen gives a 752-pixel window.
      getDialog().getWindow().setLayout((int)(width * 0.752), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Returns an empty instance; the act only arrives through show(manager, welfare).
   */
  public static WelfareDialog newInstance() {
    return new WelfareDialog();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Reads the act that show() put in the arguments, so a recreated dialog gets it back. When it
    // is missing, the view stays without areas or image.
    PopupAct welfare = this.welfare = getArguments() == null ? null : (PopupAct) getArguments().getSerializable("welfare");
    if (welfare != null) {
      mWelfareCover.setAreas(
          new AreaClickView.AreaClickListener() {
            @Override public void onOutsideClick() {

            }

            @Override public void onFirstAreaClick() {
              dismiss();
            }

            @Override public void onSecondAreaClick() {
              // Reads the field rather than the local variable; both were given the same act just
              // above.
              boolean handled = new NavigationRouter().openUrl(requireContext(), WelfareDialog.this.welfare.getUrl());
              if (handled) {
                Analytics.trackPositionEvent("main", WelfareDialog.this.welfare.getId() + "");
                dismiss();
              } else {
                Intent intent = LoginActivity.newIntent(getContext());
                startActivity(intent);
              }
            }

          }, welfare.getCancelRectF(), welfare.getConfirmRectF());
      ImageLoader.with(requireContext()).load(welfare.getImage()).into(mWelfareCover);
    }
  }

  public void show(FragmentManager manager, PopupAct welfare) {
    // welfare goes into the arguments before showing, so that onViewCreated can read it.
    Bundle args = new Bundle();
    args.putSerializable("welfare", welfare);
    setArguments(args);
    // The fixed tag lets the fragment manager find this dialog by that name.
    super.show(manager, "welfare_dialog");
  }

}
