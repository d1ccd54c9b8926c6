/*
 * Binds the act_center_frag layout to a refresh container, a status layout and a RecyclerView
 * under a CoordinatorLayout root. inflate creates that layout and passes its root to bind, which
 * resolves the three act_center_list ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class ElsaRenFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from id act_center_list_refresh; each field here is found through an act_center_list id
   * rather than one matching its own name.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout elsaRenListRefresh;

  @NonNull
  public final NewStatusLayout elsaRenListStatus;

  @NonNull
  public final RecyclerView elsaRenListView;

  public ElsaRenFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout elsaRenListRefresh,
      @NonNull NewStatusLayout elsaRenListStatus, @NonNull RecyclerView elsaRenListView) {
    this.rootView = rootView;
    this.elsaRenListRefresh = elsaRenListRefresh;
    this.elsaRenListStatus = elsaRenListStatus;
    this.elsaRenListView = elsaRenListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElsaRenFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_center_frag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElsaRenFragBinding bind(@NonNull View rootView) {
    int id;
    // If only act_center_list_view is missing, the first two lookups pass and the message ends in
    // id/act_center_list_view.
    missingId: {
      id = R.id.act_center_list_refresh;
      ScrollChildSwipeRefreshLayout elsaRenListRefresh = rootView.findViewById(id);
      if (elsaRenListRefresh == null) {
        break missingId;
      }

      id = R.id.act_center_list_status;
      NewStatusLayout elsaRenListStatus = rootView.findViewById(id);
      if (elsaRenListStatus == null) {
        break missingId;
      }

      id = R.id.act_center_list_view;
      RecyclerView elsaRenListView = rootView.findViewById(id);
      if (elsaRenListView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout after the lookups, so a different root type throws
      // ClassCastException.
      return new ElsaRenFragBinding((CoordinatorLayout) rootView, elsaRenListRefresh,
          elsaRenListStatus, elsaRenListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
