/*
 * Binds the discover list layout: bind requires a FrameLayout under discover_select_frag and a
 * RecyclerView under discover_select_list beneath a ConstraintLayout root. inflate creates the
 * tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellano.maojiu.app.R;

public final class DiscoverListFragBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * RecyclerView found under discover_select_list, set once in the constructor.
   */
  public final RecyclerView discoverSelectList;

  public DiscoverListFragBinding(ConstraintLayout rootView, FrameLayout discoverSelectFrag,
      RecyclerView discoverSelectList) {
    this.rootView = rootView;
    this.discoverSelectList = discoverSelectList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DiscoverListFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is unattached; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discover_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscoverListFragBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.discover_select_frag;
      // The frame is checked first, so when both views are absent the exception names
      // discover_select_frag.
      FrameLayout discoverSelectFrag = (FrameLayout) rootView.findViewById(id);
      if (discoverSelectFrag == null) {
        break missingId;
      }

      id = R.id.discover_select_list;
      RecyclerView discoverSelectList = (RecyclerView) rootView.findViewById(id);
      if (discoverSelectList == null) {
        break missingId;
      }

      return new DiscoverListFragBinding((ConstraintLayout) rootView, discoverSelectFrag,
          discoverSelectList);
    }
    // Message text is the fixed prefix followed by the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
