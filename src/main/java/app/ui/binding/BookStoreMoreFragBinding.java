/*
 * Gives typed access to the views of the book_store_more_frag layout. bind checks five child ids
 * in order and constructs the binding only if all are found. inflate creates the layout, attaches
 * it on request, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class BookStoreMoreFragBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final RecyclerView bookStoreMoreList;

  @NonNull public final ScrollChildSwipeRefreshLayout bookStoreMoreRefresh;

  @NonNull public final NewStatusLayout messageListStatus;

  @NonNull public final CenterTitleToolbar toolbar;

  public BookStoreMoreFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bookStoreMoreList,
      @NonNull ScrollChildSwipeRefreshLayout bookStoreMoreRefresh,
      @NonNull NewStatusLayout messageListStatus, @NonNull CenterTitleToolbar toolbar,
      @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.bookStoreMoreList = bookStoreMoreList;
    this.bookStoreMoreRefresh = bookStoreMoreRefresh;
    this.messageListStatus = messageListStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreMoreFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout params; a true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.book_store_more_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreMoreFragBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view jumps past the constructor to the error below, with id left at the id of
    // the failing lookup.
    missingId: {
      id = R.id.book_store_more_list;
      RecyclerView bookStoreMoreList = rootView.findViewById(id);
      if (bookStoreMoreList == null) {
        break missingId;
      }

      id = R.id.book_store_more_refresh;
      // The view under this id must be a ScrollChildSwipeRefreshLayout; the typed assignment casts
      // it and throws ClassCastException for any other class.
      ScrollChildSwipeRefreshLayout bookStoreMoreRefresh = rootView.findViewById(id);
      if (bookStoreMoreRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_status;
      NewStatusLayout messageListStatus = rootView.findViewById(id);
      if (messageListStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Here topPanel is looked up as a FrameLayout, so in this layout the view with that id must
      // be a FrameLayout or a subclass; its id constant comes from another package's R class.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new BookStoreMoreFragBinding((CoordinatorLayout) rootView, bookStoreMoreList,
          bookStoreMoreRefresh, messageListStatus, toolbar, topPanel);
    }
    // Example: if message_list_status is absent, the first two lookups pass, id holds
    // R.id.message_list_status and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
