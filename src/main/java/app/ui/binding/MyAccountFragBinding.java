/*
 * Binds the account screen layout, inflated from my_account_frag, and exposes six IconTextView
 * entries and a toolbar under a CoordinatorLayout root. Both inflate overloads end in bind, which
 * can also wrap an existing view. bind looks up eight ids in a fixed order (the six entries, the
 * app bar, then the toolbar) and throws naming the first one it fails to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sellano.maojiu.app.R;

import elritix.io.component.widget.IconTextView;

public final class MyAccountFragBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The six entries share one type, so swapping two of them at a call site still compiles. Each
     * maps to one account_manager_ id checked in bind.
     */
    @NonNull
    public final IconTextView accountManagerCoupon;

    @NonNull
    public final IconTextView accountManagerFuelLog;

    @NonNull
    public final IconTextView accountManagerPayLog;

    @NonNull
    public final IconTextView accountManagerPremiumList;

    @NonNull
    public final IconTextView accountManagerRewardLog;

    @NonNull
    public final IconTextView accountManagerSubscribeRecord;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The app bar is passed in along with the other views. The fields hold the root, the six
     * entries and the toolbar.
     */
    public MyAccountFragBinding(@NonNull CoordinatorLayout rootView, @NonNull IconTextView accountManagerCoupon, @NonNull IconTextView accountManagerFuelLog, @NonNull IconTextView accountManagerPayLog, @NonNull IconTextView accountManagerPremiumList, @NonNull IconTextView accountManagerRewardLog, @NonNull IconTextView accountManagerSubscribeRecord, @NonNull AppBarLayout appbar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.accountManagerCoupon = accountManagerCoupon;
        this.accountManagerFuelLog = accountManagerFuelLog;
        this.accountManagerPayLog = accountManagerPayLog;
        this.accountManagerPremiumList = accountManagerPremiumList;
        this.accountManagerRewardLog = accountManagerRewardLog;
        this.accountManagerSubscribeRecord = accountManagerSubscribeRecord;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MyAccountFragBinding bind(@NonNull View rootView) {
        // Each step sets id before searching, so a failure leaves behind the id of the absent
        // view. Example: if account_manager_reward_log is missing, the first four lookups succeed,
        // id becomes R.id.account_manager_reward_log, and the remaining three lookups are skipped.
        int id = R.id.account_manager_coupon;
        IconTextView accountManagerCoupon = rootView.findViewById(R.id.account_manager_coupon);
        if (accountManagerCoupon != null) {
            id = R.id.account_manager_fuel_log;
            IconTextView accountManagerFuelLog = rootView.findViewById(R.id.account_manager_fuel_log);
            if (accountManagerFuelLog != null) {
                id = R.id.account_manager_pay_log;
                IconTextView accountManagerPayLog = rootView.findViewById(R.id.account_manager_pay_log);
                if (accountManagerPayLog != null) {
                    id = R.id.account_manager_premium_list;
                    IconTextView accountManagerPremiumList = rootView.findViewById(R.id.account_manager_premium_list);
                    if (accountManagerPremiumList != null) {
                        id = R.id.account_manager_reward_log;
                        IconTextView accountManagerRewardLog = rootView.findViewById(R.id.account_manager_reward_log);
                        if (accountManagerRewardLog != null) {
                            id = R.id.account_manager_subscribe_record;
                            IconTextView accountManagerSubscribeRecord = rootView.findViewById(R.id.account_manager_subscribe_record);
                            if (accountManagerSubscribeRecord != null) {
                                // bind fails when the layout has no view with the appbar id, so
                                // removing it from the layout breaks binding.
                                id = R.id.appbar;
                                AppBarLayout appbar = rootView.findViewById(R.id.appbar);
                                if (appbar != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        // The root must be a CoordinatorLayout for this cast to
                                        // succeed.
                                        return new MyAccountFragBinding((CoordinatorLayout) rootView, accountManagerCoupon, accountManagerFuelLog, accountManagerPayLog, accountManagerPremiumList, accountManagerRewardLog, accountManagerSubscribeRecord, appbar, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the recorded id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyAccountFragBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAccountFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false. The explicit addView below attaches the view only on request,
        // before bind runs.
        View root = inflater.inflate(R.layout.my_account_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
