/*
 * Binds the shelf layout: a ConstraintLayout root holding the shelf list with its status layout
 * and scroll container, a recommendation section, an edit and delete bar, and a banner. bind looks
 * up thirteen ids one after another, each required, and builds the holder only when every lookup
 * returned a view. The first absent id ends the search and is reported by name. inflate creates
 * the tree unattached and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.ActOperationBannerView;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class ShelfFragBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * LinearLayout found under delete; it is the first view bind checks.
   */
  public final LinearLayout delete;

  public final TextView deleteText;

  public final View recommendDivider;

  /**
   * Constraint Group under recommend_group; a Group can set the visibility of all the views it
   * references together.
   */
  public final Group recommendGroup;

  public final RecyclerView recommendList;

  public final TextView recommendTitle;

  public final ActOperationBannerView shelfActOperationBanner;

  /**
   * Group under shelf_edit_group, used the same way for the views it references.
   */
  public final Group shelfEditGroup;

  public final RecyclerView shelfList;

  /**
   * NewStatusLayout under shelf_list_status, bound separately from the shelf list itself.
   */
  public final NewStatusLayout shelfListStatus;

  /**
   * NestedScrollView under shelf_list_view_group, which is looked up last.
   */
  public final NestedScrollView shelfListViewGroup;

  public ShelfFragBinding(ConstraintLayout rootView, LinearLayout delete, TextView deleteText,
      View divider, View recommendDivider, Group recommendGroup, RecyclerView recommendList,
      TextView recommendTitle, ActOperationBannerView shelfActOperationBanner,
      Group shelfEditGroup, RecyclerView shelfList, NewStatusLayout shelfListStatus,
      LinearLayout shelfListView, NestedScrollView shelfListViewGroup) {
    this.rootView = rootView;
    this.delete = delete;
    this.deleteText = deleteText;
    this.recommendDivider = recommendDivider;
    this.recommendGroup = recommendGroup;
    this.recommendList = recommendList;
    this.recommendTitle = recommendTitle;
    this.shelfActOperationBanner = shelfActOperationBanner;
    this.shelfEditGroup = shelfEditGroup;
    this.shelfList = shelfList;
    this.shelfListStatus = shelfListStatus;
    this.shelfListViewGroup = shelfListViewGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShelfFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflate followed by an optional manual addView, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.shelf_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShelfFragBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is delete, delete_text, divider, recommend_divider, recommend_group,
    // recommend_list, recommend_title, the banner, shelf_edit_group, shelf_list,
    // shelf_list_status, shelf_list_view, shelf_list_view_group. For example, if only
    // shelf_list_status is absent, ten lookups succeed, the break leaves id at shelf_list_status,
    // and the last two are never tried.
    missingId: {
      id = R.id.delete;
      LinearLayout delete = (LinearLayout) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = (TextView) rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Plain View with no cast, so any view type passes here; only its presence is required.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recommend_divider;
      // Also uncast, so recommend_divider only has to exist.
      View recommendDivider = rootView.findViewById(id);
      if (recommendDivider == null) {
        break missingId;
      }

      id = R.id.recommend_group;
      Group recommendGroup = (Group) rootView.findViewById(id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = (RecyclerView) rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = (TextView) rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.shelf_act_operation_banner;
      // The banner must be an ActOperationBannerView; any other type under this id throws
      // ClassCastException instead of the missing-view exception.
      ActOperationBannerView shelfActOperationBanner =
          (ActOperationBannerView) rootView.findViewById(id);
      if (shelfActOperationBanner == null) {
        break missingId;
      }

      id = R.id.shelf_edit_group;
      Group shelfEditGroup = (Group) rootView.findViewById(id);
      if (shelfEditGroup == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = (RecyclerView) rootView.findViewById(id);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_list_status;
      NewStatusLayout shelfListStatus = (NewStatusLayout) rootView.findViewById(id);
      if (shelfListStatus == null) {
        break missingId;
      }

      id = R.id.shelf_list_view;
      // shelf_list_view must both exist and be a LinearLayout for bind to get past this point.
      LinearLayout shelfListView = (LinearLayout) rootView.findViewById(id);
      if (shelfListView == null) {
        break missingId;
      }

      id = R.id.shelf_list_view_group;
      NestedScrollView shelfListViewGroup = (NestedScrollView) rootView.findViewById(id);
      if (shelfListViewGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as the two RecyclerViews or the two Groups, still compiles but binds the wrong view.
      return new ShelfFragBinding((ConstraintLayout) rootView, delete, deleteText, divider,
          recommendDivider, recommendGroup, recommendList, recommendTitle, shelfActOperationBanner,
          shelfEditGroup, shelfList, shelfListStatus, shelfListView, shelfListViewGroup);
    }
    // Resolves the id from the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
