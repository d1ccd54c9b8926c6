/*
 * Binds the coupon_list_frag layout, whose root must be a CoordinatorLayout holding an app bar, a
 * toolbar with a hint text, a refresh layout, a status layout and a list. inflate builds the tree
 * and hands it to bind, which checks six ids in a fixed order and throws naming the first one that
 * is absent. Five of the looked-up views are kept as fields next to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class CouponListFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout couponListRefresh;

  @NonNull
  public final NewStatusLayout couponListStatus;

  @NonNull
  public final RecyclerView couponListView;

  @NonNull
  public final TextView couponToolbarHint;

  @NonNull
  public final Toolbar toolbar;

  public CouponListFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ScrollChildSwipeRefreshLayout couponListRefresh,
      @NonNull NewStatusLayout couponListStatus, @NonNull RecyclerView couponListView,
      @NonNull TextView couponToolbarHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.couponListRefresh = couponListRefresh;
    this.couponListStatus = couponListStatus;
    this.couponListView = couponListView;
    this.couponToolbarHint = couponToolbarHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation without attaching; attaching follows only
    // when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks here with id naming the view not found; success returns inside the
    // block.
    missingId: {
      // appbar is checked first, so a layout missing it is reported as missing appbar even when
      // later ids are absent too.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coupon_list_refresh;
      ScrollChildSwipeRefreshLayout couponListRefresh = rootView.findViewById(id);
      if (couponListRefresh == null) {
        break missingId;
      }

      id = R.id.coupon_list_status;
      NewStatusLayout couponListStatus = rootView.findViewById(id);
      if (couponListStatus == null) {
        break missingId;
      }

      id = R.id.coupon_list_view;
      RecyclerView couponListView = rootView.findViewById(id);
      if (couponListView == null) {
        break missingId;
      }

      id = R.id.coupon_toolbar_hint;
      TextView couponToolbarHint = rootView.findViewById(id);
      if (couponToolbarHint == null) {
        break missingId;
      }

      // findViewById's generic result is cast on assignment, so a view under the toolbar id that
      // is not an androidx Toolbar or a subclass throws ClassCastException here instead of the
      // missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, after all six views have been found.
      return new CouponListFragBinding((CoordinatorLayout) rootView, appbar, couponListRefresh,
          couponListStatus, couponListView, couponToolbarHint, toolbar);
    }
    // Example: if coupon_toolbar_hint is missing, the first four lookups pass, id is
    // R.id.coupon_toolbar_hint at the break, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
