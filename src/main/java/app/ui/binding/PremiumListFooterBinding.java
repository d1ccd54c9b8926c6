/*
 * Wraps the premium_list_footer layout, whose LinearLayout root is the only view it holds; no
 * child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class PremiumListFooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PremiumListFooterBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PremiumListFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PremiumListFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only supplies layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.premium_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PremiumListFooterBinding bind(View rootView) {
    // Only the root is checked here: a null rootView throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new PremiumListFooterBinding((LinearLayout) rootView);
  }
}
