/*
 * Binds the fuel_log_frag layout to typed fields for a list screen with a toolbar, a swipe refresh
 * layout, a status layout and a RecyclerView. inflate creates the tree and passes it to bind,
 * which resolves five ids in order and throws naming the first missing one. The root must be a
 * CoordinatorLayout and is returned as-is by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class FuelLogFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView fuelLogList;

  @NonNull
  public final SwipeRefreshLayout fuelLogRefresh;

  @NonNull
  public final NewStatusLayout fuelLogStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and match the order of bind's lookups; the root comes first.
   */
  public FuelLogFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView fuelLogList, @NonNull SwipeRefreshLayout fuelLogRefresh,
      @NonNull NewStatusLayout fuelLogStatus, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.fuelLogList = fuelLogList;
    this.fuelLogRefresh = fuelLogRefresh;
    this.fuelLogStatus = fuelLogStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelLogFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent; the
    // addView below runs only for attachToParent true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fuel_log_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelLogFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block leaves id on the failed lookup; a full run returns from inside
    // it.
    missingId: {
      id = R.id.fuel_log_list;
      RecyclerView fuelLogList = rootView.findViewById(id);
      if (fuelLogList == null) {
        break missingId;
      }

      id = R.id.fuel_log_refresh;
      // This is typed as the plain SwipeRefreshLayout, so the layout may place that class or any
      // subclass at this id.
      SwipeRefreshLayout fuelLogRefresh = rootView.findViewById(id);
      if (fuelLogRefresh == null) {
        break missingId;
      }

      id = R.id.fuel_log_status;
      NewStatusLayout fuelLogStatus = rootView.findViewById(id);
      if (fuelLogStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The id comes from com.yalantis.ucrop.R, not the app's R; the view must carry that id
      // value, and it must be an AppBarLayout or the assignment throws ClassCastException.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only once all five lookups have succeeded.
      return new FuelLogFragBinding((CoordinatorLayout) rootView, fuelLogList, fuelLogRefresh,
          fuelLogStatus, toolbar, topPanel);
    }
    // Example: with fuel_log_list and fuel_log_refresh found but fuel_log_status absent, id is
    // R.id.fuel_log_status at the break, and its full resource name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
