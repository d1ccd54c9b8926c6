/*
 * Binds the VIP page layout. Under a CoordinatorLayout root, bind requires a centered-title
 * toolbar, a topPanel frame, a custom swipe refresh layout, a status layout and a RecyclerView, in
 * that order. It throws a NullPointerException naming the first id absent and otherwise builds an
 * immutable holder; inflate inflates unattached and delegates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class UserVipFragBinding implements androidx.viewbinding.ViewBinding {

  public final CoordinatorLayout rootView;

  /**
   * Found under the shared toolbar id, but bind casts it to CenterTitleToolbar, so this layout
   * must use that class there.
   */
  public final CenterTitleToolbar toolbar;

  /**
   * ScrollChildSwipeRefreshLayout under user_vip_refresh; unlike the genre layout, it is a child
   * here, not the root.
   */
  public final ScrollChildSwipeRefreshLayout userVipRefresh;

  /**
   * Status layout under user_vip_status, looked up after the refresh layout.
   */
  public final NewStatusLayout userVipStatus;

  /**
   * RecyclerView under user_vip_view, the last view checked.
   */
  public final RecyclerView userVipView;

  public UserVipFragBinding(CoordinatorLayout rootView, CenterTitleToolbar toolbar,
      FrameLayout topPanel, ScrollChildSwipeRefreshLayout userVipRefresh,
      NewStatusLayout userVipStatus, RecyclerView userVipView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userVipRefresh = userVipRefresh;
    this.userVipStatus = userVipStatus;
    this.userVipView = userVipView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static UserVipFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflate; the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.user_vip_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserVipFragBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First lookup; when the toolbar is absent, none of the later ids are tried.
      id = R.id.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel id from com.yalantis.ucrop.R, expected here to be a FrameLayout as in the topic
      // layout.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_vip_refresh;
      // Cast to the custom refresh layout; a plain SwipeRefreshLayout under this id fails with
      // ClassCastException.
      ScrollChildSwipeRefreshLayout userVipRefresh =
          (ScrollChildSwipeRefreshLayout) rootView.findViewById(id);
      if (userVipRefresh == null) {
        break missingId;
      }

      id = R.id.user_vip_status;
      NewStatusLayout userVipStatus = (NewStatusLayout) rootView.findViewById(id);
      if (userVipStatus == null) {
        break missingId;
      }

      id = R.id.user_vip_view;
      RecyclerView userVipView = (RecyclerView) rootView.findViewById(id);
      if (userVipView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all five lookups succeeded.
      return new UserVipFragBinding((CoordinatorLayout) rootView, toolbar, topPanel,
          userVipRefresh, userVipStatus, userVipView);
    }
    // Builds the message from the id that the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
