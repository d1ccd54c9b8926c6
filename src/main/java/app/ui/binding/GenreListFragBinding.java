/*
 * Binds the genre_list_frag1 layout, whose root must be a CoordinatorLayout holding an app bar
 * with a centered-title toolbar, a refresh layout, a status layout and a list. inflate creates the
 * tree and calls bind, which resolves five ids in order and throws naming the first one that is
 * missing. Four child views are kept as fields beside the root.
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

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class GenreListFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreListRefresh;

  @NonNull
  public final NewStatusLayout genreListStatus;

  @NonNull
  public final RecyclerView genreListView;

  @NonNull
  public final CenterTitleToolbar toolbar;

  /**
   * Arguments are positional in bind's lookup order, with the root first.
   */
  public GenreListFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout genreListRefresh,
      @NonNull NewStatusLayout genreListStatus, @NonNull RecyclerView genreListView,
      @NonNull CenterTitleToolbar toolbar, @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.genreListRefresh = genreListRefresh;
    this.genreListStatus = genreListStatus;
    this.genreListView = genreListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is genre_list_frag1; the parent supplies LayoutParams only, and when
    // attachToParent is true the root is added to it, so it must be non-null then.
    View root = inflater.inflate(R.layout.genre_list_frag1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreListFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id on the failed lookup; finding every view returns from inside this block.
    missingId: {
      id = R.id.genre_list_refresh;
      ScrollChildSwipeRefreshLayout genreListRefresh = rootView.findViewById(id);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_status;
      NewStatusLayout genreListStatus = rootView.findViewById(id);
      if (genreListStatus == null) {
        break missingId;
      }

      id = R.id.genre_list_view;
      RecyclerView genreListView = rootView.findViewById(id);
      if (genreListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic toolbar id must hold a CenterTitleToolbar or a subclass here; a plain Toolbar
      // at that id throws ClassCastException on assignment.
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Read from com.yalantis.ucrop.R rather than the app's R; the view with this id value must
      // be an AppBarLayout.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five lookups succeed.
      return new GenreListFragBinding((CoordinatorLayout) rootView, genreListRefresh,
          genreListStatus, genreListView, toolbar, topPanel);
    }
    // Example: if genre_list_view is missing, the refresh and status lookups pass, id is
    // R.id.genre_list_view at the break, and its full resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
