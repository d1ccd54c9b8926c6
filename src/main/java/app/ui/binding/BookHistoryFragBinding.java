/*
 * Gives typed access to the views of the book_history_frag layout. inflate builds the layout,
 * attaches it if asked, then passes the root to bind. bind looks up each required child by id and
 * either returns a binding holding them or throws naming the first id it could not find. Fields
 * are final and set once, so a binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class BookHistoryFragBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final RecyclerView bookHistoryList;

  @NonNull public final SwipeRefreshLayout bookHistoryRefresh;

  @NonNull public final NewStatusLayout bookHistoryStatus;

  @NonNull public final CenterTitleToolbar toolbar;

  public BookHistoryFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bookHistoryList, @NonNull SwipeRefreshLayout bookHistoryRefresh,
      @NonNull NewStatusLayout bookHistoryStatus, @NonNull CenterTitleToolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.bookHistoryList = bookHistoryList;
    this.bookHistoryRefresh = bookHistoryRefresh;
    this.bookHistoryStatus = bookHistoryStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookHistoryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it to parent; the explicit addView below does the attaching. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.book_history_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookHistoryFragBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still holds the id of the view that
    // failed; every miss leaves through this one labeled block.
    missingId: {
      id = R.id.book_history_list;
      RecyclerView bookHistoryList = rootView.findViewById(id);
      if (bookHistoryList == null) {
        break missingId;
      }

      id = R.id.book_history_refresh;
      SwipeRefreshLayout bookHistoryRefresh = rootView.findViewById(id);
      if (bookHistoryRefresh == null) {
        break missingId;
      }

      id = R.id.book_history_status;
      NewStatusLayout bookHistoryStatus = rootView.findViewById(id);
      if (bookHistoryStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant comes from another package's R class rather than the app's; the lookup
      // succeeds only if the layout's view carries that same id value.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new BookHistoryFragBinding((CoordinatorLayout) rootView, bookHistoryList,
          bookHistoryRefresh, bookHistoryStatus, toolbar, topPanel);
    }
    // Example: if the toolbar lookup returns null, id stays R.id.toolbar and the message ends with
    // its full resource name in package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
