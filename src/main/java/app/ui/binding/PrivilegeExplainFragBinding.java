/*
 * Binds the privilege explanation screen layout, a CoordinatorLayout containing a list, a toolbar
 * and a top panel frame. inflate builds it and hands the root to bind, which needs all three views
 * and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class PrivilegeExplainFragBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final RecyclerView privilegeList;

    public final Toolbar toolbar;

    public PrivilegeExplainFragBinding(CoordinatorLayout rootView, RecyclerView privilegeList,
            Toolbar toolbar, FrameLayout topPanel) {
        this.rootView = rootView;
        this.privilegeList = privilegeList;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PrivilegeExplainFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.privilege_explain_frag, parent, false);
        // Adds the root only on request; parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivilegeExplainFragBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.privilege_list;
            RecyclerView privilegeList = rootView.findViewById(id);
            if (privilegeList != null) {
                id = R.id.toolbar;
                Toolbar toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    // The top panel id comes from the R class of the ucrop library package rather
                    // than the app's own R, so the layout must use that same id resource for this
                    // lookup to match.
                    id = com.yalantis.ucrop.R.id.topPanel;
                    FrameLayout topPanel = rootView.findViewById(id);
                    if (topPanel != null) {
                        return new PrivilegeExplainFragBinding((CoordinatorLayout) rootView, privilegeList,
                                toolbar, topPanel);
                    }
                    // Reached when the top panel frame is null; missing list or toolbar views exit
                    // the block by falling past their if statements.
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
