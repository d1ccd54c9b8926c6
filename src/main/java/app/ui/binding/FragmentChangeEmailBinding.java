/*
 * Binds the fragment_change_email layout, which contains two sub-trees bound by InputMailBinding
 * and VerifyCodeBinding. bind finds each sub-tree's root by id and delegates to that binding's
 * bind. A view missing inside a sub-tree is therefore reported by the nested bind, under its own
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sellano.maojiu.app.R;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final InputMailBinding inputMailRoot;

  @NonNull public final Toolbar toolbar;

  @NonNull public final VerifyCodeBinding verifyCodeRoot;

  public FragmentChangeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InputMailBinding inputMailRoot, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel, @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent gives only layout params; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = rootView.findViewById(id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups here. A miss inside the mail
      // sub-tree therefore throws from InputMailBinding.bind even if toolbar or verify_code_root
      // are also absent. The nested bind also casts the sub-tree root to ConstraintLayout.
      InputMailBinding binding_inputMailRoot = InputMailBinding.bind(inputMailRoot);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = rootView.findViewById(id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      // Same delegation for the code sub-tree; it is the last lookup, so it runs only when
      // everything before it was found.
      VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);

      return new FragmentChangeEmailBinding((CoordinatorLayout) rootView, binding_inputMailRoot,
          toolbar, topPanel, binding_verifyCodeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
