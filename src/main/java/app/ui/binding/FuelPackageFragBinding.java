/*
 * Binds the fuel_package_frag layout, a screen of many labelled texts, grouped rows, a refresh
 * layout and a toolbar, to typed fields. inflate creates the tree and passes it to bind, which
 * runs eighteen lookups in a fixed order and stops at the first id that cannot be found. Once
 * every view is present, the root is cast to CoordinatorLayout and the binding keeps twelve child
 * views as fields plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

/**
 * Fields are final and set only by the constructor; the root is also returned by getRoot.
 */
public final class FuelPackageFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView fuelBuy;

  @NonNull
  public final TextView fuelCoinImmediately;

  @NonNull
  public final TextView fuelCoinImmediatelyHint;

  @NonNull
  public final TextView fuelMoney;

  @NonNull
  public final TextView fuelNow;

  @NonNull
  public final SwipeRefreshLayout fuelPackageRefresh;

  @NonNull
  public final TextView fuelPackageRuleDesc;

  @NonNull
  public final TextView fuelPremium;

  @NonNull
  public final TextView fuelPremiumContinuous;

  @NonNull
  public final TextView fuelPremiumContinuousHint;

  @NonNull
  public final TextView fuelPrice;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nineteen positional arguments, most of them TextView, so any reordering in bind's call still
   * compiles yet binds texts to the wrong fields; keep both lists in the layout's lookup order.
   */
  public FuelPackageFragBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView fuelAdd,
      @NonNull TextView fuelBuy, @NonNull ConstraintLayout fuelCardGroup,
      @NonNull TextView fuelCoinImmediately, @NonNull TextView fuelCoinImmediatelyHint,
      @NonNull TextView fuelMoney, @NonNull TextView fuelNow,
      @NonNull SwipeRefreshLayout fuelPackageRefresh, @NonNull TextView fuelPackageRuleDesc,
      @NonNull TextView fuelPremium, @NonNull TextView fuelPremiumContinuous,
      @NonNull LinearLayoutCompat fuelPremiumContinuousGroup,
      @NonNull TextView fuelPremiumContinuousHint,
      @NonNull LinearLayoutCompat fuelPremiumImmediatelyGroup, @NonNull TextView fuelPrice,
      @NonNull TextView fuelPriceHint, @NonNull Toolbar toolbar, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.fuelBuy = fuelBuy;
    this.fuelCoinImmediately = fuelCoinImmediately;
    this.fuelCoinImmediatelyHint = fuelCoinImmediatelyHint;
    this.fuelMoney = fuelMoney;
    this.fuelNow = fuelNow;
    this.fuelPackageRefresh = fuelPackageRefresh;
    this.fuelPackageRuleDesc = fuelPackageRuleDesc;
    this.fuelPremium = fuelPremium;
    this.fuelPremiumContinuous = fuelPremiumContinuous;
    this.fuelPremiumContinuousHint = fuelPremiumContinuousHint;
    this.fuelPrice = fuelPrice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelPackageFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams during inflation only; the root is attached below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fuel_package_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelPackageFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id set to the lookup that failed; when all eighteen succeed, the method
    // returns from inside the block.
    missingId: {
      // fuel_add is looked up first, so a layout missing it reports fuel_add regardless of any
      // later gaps.
      id = R.id.fuel_add;
      TextView fuelAdd = rootView.findViewById(id);
      if (fuelAdd == null) {
        break missingId;
      }

      id = R.id.fuel_buy;
      TextView fuelBuy = rootView.findViewById(id);
      if (fuelBuy == null) {
        break missingId;
      }

      id = R.id.fuel_card_group;
      ConstraintLayout fuelCardGroup = rootView.findViewById(id);
      if (fuelCardGroup == null) {
        break missingId;
      }

      id = R.id.fuel_coin_immediately;
      TextView fuelCoinImmediately = rootView.findViewById(id);
      if (fuelCoinImmediately == null) {
        break missingId;
      }

      id = R.id.fuel_coin_immediately_hint;
      TextView fuelCoinImmediatelyHint = rootView.findViewById(id);
      if (fuelCoinImmediatelyHint == null) {
        break missingId;
      }

      id = R.id.fuel_money;
      TextView fuelMoney = rootView.findViewById(id);
      if (fuelMoney == null) {
        break missingId;
      }

      id = R.id.fuel_now;
      TextView fuelNow = rootView.findViewById(id);
      if (fuelNow == null) {
        break missingId;
      }

      id = R.id.fuel_package_refresh;
      SwipeRefreshLayout fuelPackageRefresh = rootView.findViewById(id);
      if (fuelPackageRefresh == null) {
        break missingId;
      }

      id = R.id.fuel_package_rule_desc;
      TextView fuelPackageRuleDesc = rootView.findViewById(id);
      if (fuelPackageRuleDesc == null) {
        break missingId;
      }

      id = R.id.fuel_premium;
      TextView fuelPremium = rootView.findViewById(id);
      if (fuelPremium == null) {
        break missingId;
      }

      id = R.id.fuel_premium_continuous;
      TextView fuelPremiumContinuous = rootView.findViewById(id);
      if (fuelPremiumContinuous == null) {
        break missingId;
      }

      // The two group lookups are LinearLayoutCompat while their neighbours are TextView; a
      // different view class under either id throws ClassCastException on assignment instead of
      // the missing-view error.
      id = R.id.fuel_premium_continuous_group;
      LinearLayoutCompat fuelPremiumContinuousGroup = rootView.findViewById(id);
      if (fuelPremiumContinuousGroup == null) {
        break missingId;
      }

      id = R.id.fuel_premium_continuous_hint;
      TextView fuelPremiumContinuousHint = rootView.findViewById(id);
      if (fuelPremiumContinuousHint == null) {
        break missingId;
      }

      id = R.id.fuel_premium_immediately_group;
      LinearLayoutCompat fuelPremiumImmediatelyGroup = rootView.findViewById(id);
      if (fuelPremiumImmediatelyGroup == null) {
        break missingId;
      }

      id = R.id.fuel_price;
      TextView fuelPrice = rootView.findViewById(id);
      if (fuelPrice == null) {
        break missingId;
      }

      id = R.id.fuel_price_hint;
      TextView fuelPriceHint = rootView.findViewById(id);
      if (fuelPriceHint == null) {
        break missingId;
      }

      // The generic toolbar id must resolve to an androidx Toolbar or a subclass for this
      // assignment to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This constant comes from com.yalantis.ucrop.R rather than the app's R; here the view under
      // it must be a FrameLayout or a subclass.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all eighteen views are found, so a wrong
      // root type surfaces here, after every missing id has already been reported.
      return new FuelPackageFragBinding((CoordinatorLayout) rootView, fuelAdd, fuelBuy,
          fuelCardGroup, fuelCoinImmediately, fuelCoinImmediatelyHint, fuelMoney, fuelNow,
          fuelPackageRefresh, fuelPackageRuleDesc, fuelPremium, fuelPremiumContinuous,
          fuelPremiumContinuousGroup, fuelPremiumContinuousHint, fuelPremiumImmediatelyGroup,
          fuelPrice, fuelPriceHint, toolbar, topPanel);
    }
    // Example: if fuel_price_hint is absent, the fifteen lookups before it succeed, id is
    // R.id.fuel_price_hint at the break, and the message ends with its full resource name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
