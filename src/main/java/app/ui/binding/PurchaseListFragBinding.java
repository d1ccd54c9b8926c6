/*
 * Binds the purchase list screen, a CoordinatorLayout with a restore button, the purchase
 * RecyclerView, a status layout, a centered-title toolbar and an app bar. inflate builds the
 * layout and delegates to bind, which checks the five child views in order and returns the binding
 * only when all exist. container is the root itself, cast before any lookup, and bind passes it as
 * both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class PurchaseListFragBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout topPanel;

    public final CoordinatorLayout container;

    public final TextView restoreButton;

    public final RecyclerView purchaseList;

    public final NewStatusLayout purchaseStatus;

    public final CenterTitleToolbar toolbar;

    public PurchaseListFragBinding(CoordinatorLayout rootView,
            CoordinatorLayout container, TextView restoreButton,
            RecyclerView purchaseList, NewStatusLayout purchaseStatus,
            CenterTitleToolbar toolbar, AppBarLayout topPanel) {
        this.rootView = rootView;
        this.container = container;
        this.restoreButton = restoreButton;
        this.purchaseList = purchaseList;
        this.purchaseStatus = purchaseStatus;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PurchaseListFragBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.purchase_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PurchaseListFragBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The cast happens before any id is assigned, so a root of another type fails with a
            // ClassCastException here rather than with the missing-view error.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.purchase_action_restore;
            TextView restoreButton = rootView.findViewById(id);
            if (restoreButton != null) {
                id = R.id.purchase_list;
                RecyclerView purchaseList = rootView.findViewById(id);
                if (purchaseList != null) {
                    id = R.id.purchase_status;
                    NewStatusLayout purchaseStatus = rootView.findViewById(id);
                    if (purchaseStatus != null) {
                        id = R.id.toolbar;
                        CenterTitleToolbar toolbar = rootView.findViewById(id);
                        if (toolbar != null) {
                            // Looked up with an id from the ucrop library's R class; the view
                            // found must be an AppBarLayout or the assignment fails with a
                            // ClassCastException.
                            id = com.yalantis.ucrop.R.id.topPanel;
                            AppBarLayout topPanel = rootView.findViewById(id);
                            if (topPanel != null) {
                                return new PurchaseListFragBinding((CoordinatorLayout) rootView, container,
                                        restoreButton, purchaseList, purchaseStatus, toolbar, topPanel);
                            }
                            // Taken when the app bar is missing; the other four failures reach the
                            // throw as their if statements end.
                            break missingId;
                        }
                    }
                }
            }
        }
        // For example, a layout without purchase_status leaves id at that value, so the message
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
