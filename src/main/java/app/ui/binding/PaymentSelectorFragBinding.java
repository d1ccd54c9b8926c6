/*
 * Binds the payment_selector_frag layout: a CoordinatorLayout root with a label, two payment
 * option cards, a top panel and a toolbar. bind requires all five children, in the order its body
 * checks them, but the binding exposes only the root and the toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class PaymentSelectorFragBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Bound from the id payment_selector_toolbar, not an id named toolbar, so renaming that layout
   * id means changing bind.
   */
  public final Toolbar toolbar;

  /**
   * The toolbar parameter sits between the two cards, matching the lookup order in bind rather
   * than alphabetical field order.
   */
  public PaymentSelectorFragBinding(CoordinatorLayout rootView, TextView paymentSelectorLabel,
      CardView paymentSelectorPaypal, Toolbar toolbar, CardView paymentSelectorWechat,
      FrameLayout topPanel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PaymentSelectorFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_selector_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentSelectorFragBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.payment_selector_label;
      TextView paymentSelectorLabel = rootView.findViewById(id);
      if (paymentSelectorLabel == null) {
        break missingId;
      }

      id = R.id.payment_selector_paypal;
      CardView paymentSelectorPaypal = rootView.findViewById(id);
      if (paymentSelectorPaypal == null) {
        break missingId;
      }

      id = R.id.payment_selector_toolbar;
      // Typed as the AndroidX Toolbar, so the view at this id must be that class or a subclass,
      // not the platform Toolbar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.payment_selector_wechat;
      CardView paymentSelectorWechat = rootView.findViewById(id);
      if (paymentSelectorWechat == null) {
        break missingId;
      }

      id = R.id.topPanel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout for this cast to pass.
      return new PaymentSelectorFragBinding((CoordinatorLayout) rootView, paymentSelectorLabel,
          paymentSelectorPaypal, toolbar, paymentSelectorWechat, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
