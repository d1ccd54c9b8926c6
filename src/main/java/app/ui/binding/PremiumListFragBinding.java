/*
 * Binds the premium_list_frag layout, a LinearLayout root whose children include two
 * AppBarLayouts, a tips block, a top panel, a load-old-premium row, a swipe-refresh layout, a
 * status layout, a RecyclerView and a centered-title toolbar. bind resolves fifteen ids in order
 * and throws on the first absent one. The resulting binding keeps eight views as fields: the root
 * plus seven children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class PremiumListFragBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Found under the id lyt_load_old_premium; the field name drops the lyt_ prefix, so search the
   * layout by that id.
   */
  public final LinearLayout loadOldPremium;

  /**
   * ScrollChildSwipeRefreshLayout is a project widget; the layout must declare this id with that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final ScrollChildSwipeRefreshLayout premiumListRefresh;

  public final NewStatusLayout premiumListStatus;

  public final RecyclerView premiumListView;

  /**
   * Typed as CenterTitleToolbar, so the view at id toolbar must be that class, not a plain
   * Toolbar.
   */
  public final CenterTitleToolbar toolbar;

  public final TextView tvDedicatedPremium;

  public final TextView tvPremium;

  /**
   * Takes all fifteen looked-up children in bind's order; appbar and lytAppbar are separate
   * AppBarLayouts with distinct ids.
   */
  public PremiumListFragBinding(LinearLayout rootView, AppBarLayout appbar, ImageView imgTipIcon,
      AppBarLayout lytAppbar, LinearLayout loadOldPremium, ConstraintLayout lytTips,
      ConstraintLayout lytTopPanel, ScrollChildSwipeRefreshLayout premiumListRefresh,
      NewStatusLayout premiumListStatus, RecyclerView premiumListView, CenterTitleToolbar toolbar,
      TextView tvDedicatedPremium, TextView tvPremium, TextView tvPremiumTitle,
      TextView tvTipContent, TextView tvTipTitle) {
    this.rootView = rootView;
    this.loadOldPremium = loadOldPremium;
    this.premiumListRefresh = premiumListRefresh;
    this.premiumListStatus = premiumListStatus;
    this.premiumListView = premiumListView;
    this.toolbar = toolbar;
    this.tvDedicatedPremium = tvDedicatedPremium;
    this.tvPremium = tvPremium;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PremiumListFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PremiumListFragBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Both appbar and lyt_appbar must exist; having only one of them still fails bind.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.img_tip_icon;
      ImageView imgTipIcon = rootView.findViewById(id);
      if (imgTipIcon == null) {
        break missingId;
      }

      id = R.id.lyt_appbar;
      AppBarLayout lytAppbar = rootView.findViewById(id);
      if (lytAppbar == null) {
        break missingId;
      }

      // If this row and lyt_tips were both missing, this id is the one reported, because
      // lyt_load_old_premium is checked first.
      id = R.id.lyt_load_old_premium;
      LinearLayout loadOldPremium = rootView.findViewById(id);
      if (loadOldPremium == null) {
        break missingId;
      }

      id = R.id.lyt_tips;
      ConstraintLayout lytTips = rootView.findViewById(id);
      if (lytTips == null) {
        break missingId;
      }

      id = R.id.lyt_top_panel;
      ConstraintLayout lytTopPanel = rootView.findViewById(id);
      if (lytTopPanel == null) {
        break missingId;
      }

      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout premiumListRefresh = rootView.findViewById(id);
      if (premiumListRefresh == null) {
        break missingId;
      }

      id = R.id.premium_list_status;
      NewStatusLayout premiumListStatus = rootView.findViewById(id);
      if (premiumListStatus == null) {
        break missingId;
      }

      id = R.id.premium_list_view;
      RecyclerView premiumListView = rootView.findViewById(id);
      if (premiumListView == null) {
        break missingId;
      }

      // findViewById searches the whole hierarchy under rootView, including nested app bars, and
      // returns the first match if an id repeats.
      id = R.id.toolbar;
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dedicated_premium;
      TextView tvDedicatedPremium = rootView.findViewById(id);
      if (tvDedicatedPremium == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = rootView.findViewById(id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      TextView tvPremiumTitle = rootView.findViewById(id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new PremiumListFragBinding((LinearLayout) rootView, appbar, imgTipIcon, lytAppbar,
          loadOldPremium, lytTips, lytTopPanel, premiumListRefresh, premiumListStatus,
          premiumListView, toolbar, tvDedicatedPremium, tvPremium, tvPremiumTitle, tvTipContent,
          tvTipTitle);
    }
    // id is definitely assigned on every path into this line; the message ends with :id/ and the
    // entry name, for example :id/tv_tip_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
