/*
 * Binds a ranking list page whose root is a custom swipe-refresh layout wrapping a status layout
 * and a RecyclerView. inflate creates the view tree and delegates to bind, which requires both
 * children and throws naming the first one absent. bind passes the root, cast to its layout class,
 * as both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class RankingListFragBinding implements ViewBinding {
    public final ScrollChildSwipeRefreshLayout rootView;

    public final RecyclerView rankingList;

    public final ScrollChildSwipeRefreshLayout container;

    public final NewStatusLayout statusLayout;

    public RankingListFragBinding(ScrollChildSwipeRefreshLayout rootView,
            ScrollChildSwipeRefreshLayout container, NewStatusLayout statusLayout,
            RecyclerView rankingList) {
        this.rootView = rootView;
        this.container = container;
        this.statusLayout = statusLayout;
        this.rankingList = rankingList;
    }

    @Override
    public ScrollChildSwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static RankingListFragBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so attachment stays under this method's control.
        View root = inflater.inflate(R.layout.ranking_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankingListFragBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Cast before id is first set; if the root is not this swipe-refresh type the
            // ClassCastException is thrown before any lookup.
            ScrollChildSwipeRefreshLayout container = (ScrollChildSwipeRefreshLayout) rootView;

            // The status layout is checked before the list, so when both are missing the message
            // names ranking_list_status.
            id = R.id.ranking_list_status;
            NewStatusLayout statusLayout = rootView.findViewById(id);
            if (statusLayout != null) {
                id = R.id.ranking_list_view;
                RecyclerView rankingList = rootView.findViewById(id);
                if (rankingList != null) {
                    return new RankingListFragBinding((ScrollChildSwipeRefreshLayout) rootView, container,
                            statusLayout, rankingList);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
