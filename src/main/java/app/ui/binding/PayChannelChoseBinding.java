/*
 * Binds the pay_channel_chose layout, whose root is a LinearLayoutCompat containing a close icon,
 * a title and two channel rows, each made of a label, an icon and a container. Callers inflate
 * with an explicit parent and attach flag. bind checks eight ids in sequence before building the
 * binding, and the close icon and both row containers become public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class PayChannelChoseBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final ImageView payChannelChoseClose;

  /**
   * Row container whose label and icon ids are looked up just before it in bind; all three must
   * exist.
   */
  public final LinearLayoutCompat payGoogleView;

  /**
   * Second row container; its label and icon are likewise required.
   */
  public final LinearLayoutCompat payHuaweiView;

  public PayChannelChoseBinding(LinearLayoutCompat rootView,
      ImageView payChannelChoseClose, TextView payChannelChoseTitle, TextView payGoogle,
      ImageView payGoogleImg, LinearLayoutCompat payGoogleView, TextView payHuawei,
      ImageView payHuaweiImg, LinearLayoutCompat payHuaweiView) {
    this.rootView = rootView;
    this.payChannelChoseClose = payChannelChoseClose;
    this.payGoogleView = payGoogleView;
    this.payHuaweiView = payHuaweiView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static PayChannelChoseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the inflated root; attaching is done separately below.
    View root = inflater.inflate(R.layout.pay_channel_chose, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayChannelChoseBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.pay_channel_chose_close;
      ImageView payChannelChoseClose = rootView.findViewById(id);
      if (payChannelChoseClose == null) {
        break missingId;
      }

      id = R.id.pay_channel_chose_title;
      TextView payChannelChoseTitle = rootView.findViewById(id);
      if (payChannelChoseTitle == null) {
        break missingId;
      }

      // These ids are camel-case resource names, so they must match the layout's id entries
      // exactly, including case.
      id = R.id.payGoogle;
      TextView payGoogle = rootView.findViewById(id);
      if (payGoogle == null) {
        break missingId;
      }

      id = R.id.payGoogleImg;
      ImageView payGoogleImg = rootView.findViewById(id);
      if (payGoogleImg == null) {
        break missingId;
      }

      id = R.id.payGoogleView;
      LinearLayoutCompat payGoogleView = rootView.findViewById(id);
      if (payGoogleView == null) {
        break missingId;
      }

      id = R.id.payHuawei;
      TextView payHuawei = rootView.findViewById(id);
      if (payHuawei == null) {
        break missingId;
      }

      id = R.id.payHuaweiImg;
      ImageView payHuaweiImg = rootView.findViewById(id);
      if (payHuaweiImg == null) {
        break missingId;
      }

      id = R.id.payHuaweiView;
      LinearLayoutCompat payHuaweiView = rootView.findViewById(id);
      if (payHuaweiView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new PayChannelChoseBinding((LinearLayoutCompat) rootView, payChannelChoseClose,
          payChannelChoseTitle, payGoogle, payGoogleImg, payGoogleView, payHuawei, payHuaweiImg,
          payHuaweiView);
    }
    // If only the title is absent, the message ends with :id/pay_channel_chose_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
