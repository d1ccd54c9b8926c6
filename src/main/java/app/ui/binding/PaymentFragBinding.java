/*
 * Binds the payment_frag layout: a FrameLayout root holding a RecyclerView list and a
 * NewStatusLayout. bind looks up the list, then the status layout, and throws with the resource
 * name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class PaymentFragBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView paymentList;

  public final NewStatusLayout paymentStatus;

  public PaymentFragBinding(FrameLayout rootView, RecyclerView paymentList,
      NewStatusLayout paymentStatus) {
    this.rootView = rootView;
    this.paymentList = paymentList;
    this.paymentStatus = paymentStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it only supplies layout params
   * to the inflater.
   */
  public static PaymentFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentFragBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // With both views absent, the list's id is reported because it is checked first.
      id = R.id.payment_list;
      RecyclerView paymentList = rootView.findViewById(id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_status;
      NewStatusLayout paymentStatus = rootView.findViewById(id);
      if (paymentStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException otherwise.
      return new PaymentFragBinding((FrameLayout) rootView, paymentList, paymentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
