/*
 * Binds the ranking screen: an app bar with tabs above a ViewPager, a status layout and a toolbar
 * inside a CoordinatorLayout root. inflate builds the tree and passes its root to bind, which
 * looks up five ids in the order app bar, pager, status, tab and toolbar, and throws on the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class RankingFragBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final ViewPager pager;

    public final NewStatusLayout statusLayout;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public RankingFragBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            ViewPager pager, NewStatusLayout statusLayout,
            TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.statusLayout = statusLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RankingFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ranking_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankingFragBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The app bar is checked first, so a layout missing both it and the pager reports only
            // the app bar id.
            id = R.id.ranking_type_appbar;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout != null) {
                id = R.id.ranking_type_pager;
                ViewPager pager = rootView.findViewById(id);
                if (pager != null) {
                    id = R.id.ranking_type_status;
                    NewStatusLayout statusLayout = rootView.findViewById(id);
                    if (statusLayout != null) {
                        id = R.id.ranking_type_tab;
                        TabLayout tabLayout = rootView.findViewById(id);
                        if (tabLayout != null) {
                            // Uses the generic toolbar id, searched only within this root's
                            // hierarchy, so a toolbar elsewhere in the window is never matched.
                            id = R.id.toolbar;
                            Toolbar toolbar = rootView.findViewById(id);
                            if (toolbar != null) {
                                return new RankingFragBinding((CoordinatorLayout) rootView, appBarLayout,
                                        pager, statusLayout, tabLayout, toolbar);
                            }
                            // Only a null toolbar exits through this statement; the four outer
                            // checks end in the throw by falling past their blocks.
                            break missingId;
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead if id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
