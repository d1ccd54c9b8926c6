/*
 * Gives typed access to the views of the book_topic_frag layout: a RecyclerView, its refresh
 * layout, a toolbar and a top panel. bind requires all four in that order and throws naming the
 * first missing id. inflate creates the layout and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class BookTopicFragBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final RecyclerView bookTopicList;

  @NonNull public final SwipeRefreshLayout bookTopicRefresh;

  @NonNull public final Toolbar toolbar;

  public BookTopicFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bookTopicList, @NonNull SwipeRefreshLayout bookTopicRefresh,
      @NonNull Toolbar toolbar, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.bookTopicList = bookTopicList;
    this.bookTopicRefresh = bookTopicRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookTopicFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation but gets the root only through the check
    // below; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.book_topic_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookTopicFragBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every miss one exit; id keeps the last id assigned, which is the one
    // that failed.
    missingId: {
      id = R.id.book_topic_list;
      RecyclerView bookTopicList = rootView.findViewById(id);
      if (bookTopicList == null) {
        break missingId;
      }

      id = R.id.book_topic_refresh;
      SwipeRefreshLayout bookTopicRefresh = rootView.findViewById(id);
      if (bookTopicRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the others, this id constant is taken from another package's R class, and the view
      // must be a FrameLayout.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast, otherwise bind throws
      // ClassCastException instead of returning.
      return new BookTopicFragBinding((CoordinatorLayout) rootView, bookTopicList, bookTopicRefresh,
          toolbar, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
