/*
 * Wraps the bookshelf_frag layout so callers get its views as typed, non-null fields instead of
 * repeated lookups. Either inflate builds the view tree from the layout resource and passes it to
 * bind, or a caller that already has an inflated tree calls bind directly. bind looks up each
 * required id under the root and stops at the first one that is absent, throwing with that id's
 * resource name. Only when every lookup succeeds does it cast the root and build the binding,
 * whose fields are then fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookshelf.widget.SlideEnableViewPager;

/**
 * Holds the root CoordinatorLayout and the child views callers work with; every field is final and
 * is set once by the constructor.
 */
public final class BookshelfFragBinding implements ViewBinding {
  /**
   * The same object bind received as its root, returned unchanged by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView bookshelfManager;

  @NonNull
  public final TextView bookshelfSearchHint;

  @NonNull
  public final SlideEnableViewPager bookshelfShelfViewpager;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView shelfEditComplete;

  @NonNull
  public final FrameLayout shelfEditGroupTop;

  @NonNull
  public final CheckBox shelfEditSelectAll;

  @NonNull
  public final TextView shelfEditSelectTitle;

  /**
   * Arguments are matched by position, so bind's call must list them in this exact order;
   * bookshelfManager and bookshelfSearch share a type, as do the three ConstraintLayout
   * parameters, so swapping any of them still compiles but binds the wrong view.
   */
  public BookshelfFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView bookshelfManager, @NonNull AppCompatImageView bookshelfSearch,
      @NonNull TextView bookshelfSearchHint,
      @NonNull SlideEnableViewPager bookshelfShelfViewpager,
      @NonNull ConstraintLayout bookshelfTopPanel, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clTop, @NonNull View line,
      @NonNull LinearLayoutCompat magicIndicatorGroup, @NonNull TextView mainNavStore,
      @NonNull TextView shelfEditComplete, @NonNull FrameLayout shelfEditGroupTop,
      @NonNull CheckBox shelfEditSelectAll, @NonNull TextView shelfEditSelectTitle) {
    this.rootView = rootView;
    this.bookshelfManager = bookshelfManager;
    this.bookshelfSearchHint = bookshelfSearchHint;
    this.bookshelfShelfViewpager = bookshelfShelfViewpager;
    this.clSearch = clSearch;
    this.clTop = clTop;
    this.shelfEditComplete = shelfEditComplete;
    this.shelfEditGroupTop = shelfEditGroupTop;
    this.shelfEditSelectAll = shelfEditSelectAll;
    this.shelfEditSelectTitle = shelfEditSelectTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
   * parent from the root's layout attributes without adding it yet. The view is then added by hand
   * only when attachToParent is true, and parent is dereferenced in that case, so it has to be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static BookshelfFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here with the same exception bind throws.
    return bind(root);
  }

  @NonNull
  public static BookshelfFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; a run that finds every view returns from inside the block and never reaches the
    // code below it.
    missingId: {
      id = R.id.bookshelf_manager;
      AppCompatImageView bookshelfManager = rootView.findViewById(id);
      if (bookshelfManager == null) {
        break missingId;
      }

      id = R.id.bookshelf_search;
      AppCompatImageView bookshelfSearch = rootView.findViewById(id);
      if (bookshelfSearch == null) {
        break missingId;
      }

      id = R.id.bookshelf_search_hint;
      TextView bookshelfSearchHint = rootView.findViewById(id);
      if (bookshelfSearchHint == null) {
        break missingId;
      }

      id = R.id.bookshelf_shelf_viewpager;
      SlideEnableViewPager bookshelfShelfViewpager = rootView.findViewById(id);
      if (bookshelfShelfViewpager == null) {
        break missingId;
      }

      id = R.id.bookshelf_top_panel;
      ConstraintLayout bookshelfTopPanel = rootView.findViewById(id);
      if (bookshelfTopPanel == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.magic_indicator_group;
      LinearLayoutCompat magicIndicatorGroup = rootView.findViewById(id);
      if (magicIndicatorGroup == null) {
        break missingId;
      }

      id = R.id.main_nav_store;
      TextView mainNavStore = rootView.findViewById(id);
      if (mainNavStore == null) {
        break missingId;
      }

      id = R.id.shelf_edit_complete;
      TextView shelfEditComplete = rootView.findViewById(id);
      if (shelfEditComplete == null) {
        break missingId;
      }

      id = R.id.shelf_edit_group_top;
      FrameLayout shelfEditGroupTop = rootView.findViewById(id);
      if (shelfEditGroupTop == null) {
        break missingId;
      }

      id = R.id.shelf_edit_select_all;
      CheckBox shelfEditSelectAll = rootView.findViewById(id);
      if (shelfEditSelectAll == null) {
        break missingId;
      }

      id = R.id.shelf_edit_select_title;
      TextView shelfEditSelectTitle = rootView.findViewById(id);
      if (shelfEditSelectTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups have succeeded; if the layout's root is not a
      // CoordinatorLayout, this line throws ClassCastException rather than the missing-view error.
      return new BookshelfFragBinding((CoordinatorLayout) rootView, bookshelfManager,
          bookshelfSearch, bookshelfSearchHint, bookshelfShelfViewpager, bookshelfTopPanel,
          clSearch, clTop, line, magicIndicatorGroup, mainNavStore, shelfEditComplete,
          shelfEditGroupTop, shelfEditSelectAll, shelfEditSelectTitle);
    }
    // Example: if bookshelf_top_panel is absent, the four lookups before it succeed, id equals
    // R.id.bookshelf_top_panel when the block breaks, and the message ends with that resource's
    // full name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
