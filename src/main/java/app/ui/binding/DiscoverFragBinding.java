/*
 * Binds the discover_frag layout, whose root must be a CoordinatorLayout. inflate builds the tree
 * and hands its root to bind, which checks five ids in order and throws naming the first one
 * missing. When all are present, the search icon, pager and tab strip become public fields; bind
 * also requires the appbar FrameLayout and the indicator group to be there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sellano.maojiu.app.R;

public final class DiscoverFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView discoverSearch;

  @NonNull
  public final ViewPager discoverTypePager;

  @NonNull
  public final TabLayout discoverTypeTab;

  /**
   * Stores the views without checking them; bind supplies them only after every id was found.
   */
  public DiscoverFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView discoverSearch, @NonNull FrameLayout discoverTypeAppbar,
      @NonNull ViewPager discoverTypePager, @NonNull TabLayout discoverTypeTab,
      @NonNull LinearLayoutCompat magicIndicatorGroup) {
    this.rootView = rootView;
    this.discoverSearch = discoverSearch;
    this.discoverTypePager = discoverTypePager;
    this.discoverTypeTab = discoverTypeTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id on the missing view, e.g. a layout without
    // magic_indicator_group reports a name ending in id/magic_indicator_group.
    missingId: {
      id = R.id.discover_search;
      AppCompatImageView discoverSearch = rootView.findViewById(id);
      if (discoverSearch == null) {
        break missingId;
      }

      id = R.id.discover_type_appbar;
      FrameLayout discoverTypeAppbar = rootView.findViewById(id);
      if (discoverTypeAppbar == null) {
        break missingId;
      }

      id = R.id.discover_type_pager;
      ViewPager discoverTypePager = rootView.findViewById(id);
      if (discoverTypePager == null) {
        break missingId;
      }

      id = R.id.discover_type_tab;
      TabLayout discoverTypeTab = rootView.findViewById(id);
      if (discoverTypeTab == null) {
        break missingId;
      }

      id = R.id.magic_indicator_group;
      LinearLayoutCompat magicIndicatorGroup = rootView.findViewById(id);
      if (magicIndicatorGroup == null) {
        break missingId;
      }

      // The root is cast only after all five checks pass, so a wrong root type surfaces as
      // ClassCastException.
      return new DiscoverFragBinding((CoordinatorLayout) rootView, discoverSearch,
          discoverTypeAppbar, discoverTypePager, discoverTypeTab, magicIndicatorGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
