/*
 * Binds comment_list_frag, whose root view is itself a ScrollChildSwipeRefreshLayout serving both
 * as the root and as the refresh field. bind casts the root first, then finds the status layout
 * and the list under it, throwing with the name of whichever id is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class CommentListFragBinding implements ViewBinding {
  @NonNull
  public final ScrollChildSwipeRefreshLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  @NonNull
  public final NewStatusLayout commentListStatus;

  @NonNull
  public final RecyclerView commentListView;

  /**
   * bind passes the same object as rootView and commentListRefresh, so both fields always refer to
   * one view.
   */
  public CommentListFragBinding(@NonNull ScrollChildSwipeRefreshLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout commentListRefresh,
      @NonNull NewStatusLayout commentListStatus, @NonNull RecyclerView commentListView) {
    this.rootView = rootView;
    this.commentListRefresh = commentListRefresh;
    this.commentListStatus = commentListStatus;
    this.commentListView = commentListView;
  }

  @Override
  @NonNull
  public ScrollChildSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for LayoutParams; the root is added afterwards, and only when
    // attachToParent is true, so parent must be given in that case.
    View root = inflater.inflate(R.layout.comment_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListFragBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout; the other views are looked up in turn.
    ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) rootView;

    // Because the cast above runs before any id is checked, a root of another type throws
    // ClassCastException even when both child ids are present.
    int id;
    missingId: {
      id = R.id.comment_list_status;
      NewStatusLayout commentListStatus = rootView.findViewById(id);
      if (commentListStatus == null) {
        break missingId;
      }

      id = R.id.comment_list_view;
      RecyclerView commentListView = rootView.findViewById(id);
      if (commentListView == null) {
        break missingId;
      }

      return new CommentListFragBinding((ScrollChildSwipeRefreshLayout) rootView,
          commentListRefresh, commentListStatus, commentListView);
    }
    // Example: with comment_list_status present but comment_list_view missing, id holds
    // R.id.comment_list_view at the break, and that resource's full name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
