/*
 * Binds the topic layout. Under a CoordinatorLayout root, bind requires a toolbar, a topPanel
 * frame, the topic list and its SwipeRefreshLayout, checked in that order. It throws on the first
 * one absent and builds the holder only when all four were found; inflate inflates unattached and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellano.maojiu.app.R;

public final class TopicFragBinding implements androidx.viewbinding.ViewBinding {

  public final CoordinatorLayout rootView;

  /**
   * Plain Toolbar found under the app's toolbar id.
   */
  public final Toolbar toolbar;

  public final RecyclerView topicList;

  /**
   * SwipeRefreshLayout found under topic_refresh, checked after the list.
   */
  public final SwipeRefreshLayout topicRefresh;

  public TopicFragBinding(CoordinatorLayout rootView, Toolbar toolbar, FrameLayout topPanel,
      RecyclerView topicList, SwipeRefreshLayout topicRefresh) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topicList = topicList;
    this.topicRefresh = topicRefresh;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TopicFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation; a null parent then
    // fails at addView.
    View root = inflater.inflate(R.layout.topic_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopicFragBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Same ucrop-library topPanel id as in the email binding layout, but here the view must be a
      // FrameLayout, whereas that layout casts it to AppBarLayout.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when both the toolbar and topPanel exist.
      id = R.id.topic_list;
      RecyclerView topicList = (RecyclerView) rootView.findViewById(id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.topic_refresh;
      SwipeRefreshLayout topicRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (topicRefresh == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups, so a wrong root type surfaces as
      // ClassCastException last.
      return new TopicFragBinding((CoordinatorLayout) rootView, toolbar, topPanel, topicList,
          topicRefresh);
    }
    // The message names the first of the four ids that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
