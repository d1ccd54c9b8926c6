/*
 * Builds typed references to the views of the batch subscribe log layout. inflate creates the view
 * tree without attaching it and passes the root to bind. bind finds each required child by id and
 * wraps the results in an immutable holder. The lookups run in a fixed order and stop at the first
 * absent view, so a layout that lacks several ids reports only the earliest of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class BatchSubscribeLogFragBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Same object that was passed to bind, cast to CoordinatorLayout; a root of any other type fails
   * with ClassCastException before the holder exists.
   */
  public final CoordinatorLayout rootView;

  public final RecyclerView batchLogList;

  /**
   * NewStatusLayout found under batch_log_statuslayout; the field name drops the layout suffix of
   * its id.
   */
  public final NewStatusLayout batchLogStatus;

  public final Toolbar toolbar;

  public BatchSubscribeLogFragBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      RecyclerView batchLogList, NewStatusLayout batchLogStatus, Toolbar toolbar) {
    this.rootView = rootView;
    this.batchLogList = batchLogList;
    this.batchLogStatus = batchLogStatus;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BatchSubscribeLogFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root by hand afterwards, so bind always gets the layout's
    // own root rather than the parent; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.batch_subscribe_log_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BatchSubscribeLogFragBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // The appbar is part of the required set, so a layout without it throws here before the list
      // is ever looked up.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.batch_log_list;
      RecyclerView batchLogList = (RecyclerView) rootView.findViewById(id);
      if (batchLogList == null) {
        break missingId;
      }

      id = R.id.batch_log_statuslayout;
      NewStatusLayout batchLogStatus = (NewStatusLayout) rootView.findViewById(id);
      if (batchLogStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new BatchSubscribeLogFragBinding((CoordinatorLayout) rootView, appbar, batchLogList,
          batchLogStatus, toolbar);
    }
    // Turns the id left by the break into its resource name, e.g. a missing list gives a message
    // ending in a name of the form package:id/batch_log_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
