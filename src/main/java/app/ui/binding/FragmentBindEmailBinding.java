/*
 * Binds the email binding layout, which embeds two included layouts. bind finds each include's
 * root by id, hands it to the nested binding's own bind and keeps those nested bindings as fields.
 * It also requires the toolbar and topPanel views; any absent id ends in one NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sellano.maojiu.app.R;

public final class FragmentBindEmailBinding implements androidx.viewbinding.ViewBinding {

  public final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with id input_mail_root; its views are reached through this
   * object's fields.
   */
  public final InputEmailBinding inputMail;

  public final Toolbar toolbar;

  public final VerifyCodeBinding verifyCode;

  public FragmentBindEmailBinding(CoordinatorLayout rootView, InputEmailBinding inputMail,
      Toolbar toolbar, AppBarLayout topPanel, VerifyCodeBinding verifyCode) {
    this.rootView = rootView;
    this.inputMail = inputMail;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentBindEmailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBindEmailBinding bind(View rootView) {
    // Breaks out with the id of the first missing view; included layouts are bound in place.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = rootView.findViewById(id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // Runs before the toolbar is checked, so any failure inside the nested bind comes ahead of a
      // missing toolbar.
      InputEmailBinding inputMail = InputEmailBinding.bind(inputMailRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The topPanel id comes from com.yalantis.ucrop.R, not the app's R; the view under it must
      // be an AppBarLayout or the cast throws ClassCastException.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = rootView.findViewById(id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      // Built only after the toolbar and topPanel were found, from the view with id
      // verify_code_root.
      VerifyCodeBinding verifyCode = VerifyCodeBinding.bind(verifyCodeRoot);

      return new FragmentBindEmailBinding((CoordinatorLayout) rootView, inputMail, toolbar,
          topPanel, verifyCode);
    }
    // Names the last id tried; failures inside either nested bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
