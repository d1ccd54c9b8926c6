/*
 * Binds the genre discovery layout, whose root is a ScrollChildSwipeRefreshLayout holding a status
 * layout and a RecyclerView. bind casts the root first, then looks up genre_status and genre_view
 * in that order and throws a NullPointerException naming the first absent id. inflate only
 * inflates and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class DiscoverGenreFragBinding implements androidx.viewbinding.ViewBinding {

  public final ScrollChildSwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView; both come from the cast of the view handed to bind.
   */
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  public final NewStatusLayout genreStatus;

  public final RecyclerView genreView;

  public DiscoverGenreFragBinding(ScrollChildSwipeRefreshLayout rootView,
      ScrollChildSwipeRefreshLayout refreshLayout, NewStatusLayout genreStatus,
      RecyclerView genreView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.genreStatus = genreStatus;
    this.genreView = genreView;
  }

  @Override
  public ScrollChildSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static DiscoverGenreFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true, after an unattached
    // inflate.
    View root = inflater.inflate(R.layout.discover_genre_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscoverGenreFragBinding bind(View rootView) {
    // The root itself is the refresh layout.
    ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) rootView;

    // id is set before each lookup so that after a break it still holds the id that failed; once
    // genre_status is missing, genre_view is not looked up at all.
    int id;
    missingId: {
      id = R.id.genre_status;
      NewStatusLayout genreStatus = (NewStatusLayout) rootView.findViewById(id);
      if (genreStatus == null) {
        break missingId;
      }

      id = R.id.genre_view;
      RecyclerView genreView = (RecyclerView) rootView.findViewById(id);
      if (genreView == null) {
        break missingId;
      }

      // Because the root was already cast, a root of the wrong type fails with ClassCastException
      // before any id lookup.
      return new DiscoverGenreFragBinding((ScrollChildSwipeRefreshLayout) rootView, refreshLayout,
          genreStatus, genreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
