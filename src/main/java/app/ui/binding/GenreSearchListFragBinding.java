/*
 * Binds the genre search list layout, inflated from genre_search_list_frag. It exposes the
 * condition group, the refresh wrapper, the status layout, the main list, two pop lists and the
 * toolbar. Inflation and direct binding both end in bind. bind checks nine ids in sequence and
 * either builds the binding around a CoordinatorLayout root or throws, naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class GenreSearchListFragBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout conditionGroup;

    @NonNull
    public final ScrollChildSwipeRefreshLayout genreListRefresh;

    @NonNull
    public final NewStatusLayout genreListStatus;

    @NonNull
    public final RecyclerView genreListView;

    @NonNull
    public final RecyclerView popGenreList;

    @NonNull
    public final RecyclerView popGenreList1;

    @NonNull
    public final CenterTitleToolbar toolbar;

    /**
     * Also receives the divider and the app bar. The fields hold the root and seven views.
     */
    public GenreSearchListFragBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout conditionGroup, @NonNull View divider, @NonNull ScrollChildSwipeRefreshLayout genreListRefresh, @NonNull NewStatusLayout genreListStatus, @NonNull RecyclerView genreListView, @NonNull RecyclerView popGenreList, @NonNull RecyclerView popGenreList1, @NonNull CenterTitleToolbar toolbar, @NonNull AppBarLayout topPanel) {
        this.rootView = rootView;
        this.conditionGroup = conditionGroup;
        this.genreListRefresh = genreListRefresh;
        this.genreListStatus = genreListStatus;
        this.genreListView = genreListView;
        this.popGenreList = popGenreList;
        this.popGenreList1 = popGenreList1;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GenreSearchListFragBinding bind(@NonNull View rootView) {
        // The sequence decides which id is reported. Example: if pop_genre_list1 is missing, id
        // has just been set to R.id.pop_genre_list1, and the toolbar and app bar are never
        // searched.
        int id = R.id.condition_group;
        ConstraintLayout conditionGroup = rootView.findViewById(R.id.condition_group);
        if (conditionGroup != null) {
            // Assigned to a plain View, so a view of any type carrying this id passes the check.
            id = R.id.divider;
            View divider = rootView.findViewById(R.id.divider);
            if (divider != null) {
                id = R.id.genre_list_refresh;
                ScrollChildSwipeRefreshLayout genreListRefresh = rootView.findViewById(R.id.genre_list_refresh);
                if (genreListRefresh != null) {
                    id = R.id.genre_list_status;
                    NewStatusLayout genreListStatus = rootView.findViewById(R.id.genre_list_status);
                    if (genreListStatus != null) {
                        id = R.id.genre_list_view;
                        RecyclerView genreListView = rootView.findViewById(R.id.genre_list_view);
                        if (genreListView != null) {
                            id = R.id.pop_genre_list;
                            RecyclerView popGenreList = rootView.findViewById(R.id.pop_genre_list);
                            if (popGenreList != null) {
                                // pop_genre_list and pop_genre_list1 are distinct ids, and both
                                // must resolve to RecyclerView instances.
                                id = R.id.pop_genre_list1;
                                RecyclerView popGenreList1 = rootView.findViewById(R.id.pop_genre_list1);
                                if (popGenreList1 != null) {
                                    id = R.id.toolbar;
                                    // Assigned to CenterTitleToolbar, so a view of another type
                                    // under this id raises ClassCastException rather than the
                                    // missing-view error.
                                    CenterTitleToolbar toolbar = rootView.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        // Unlike the other ids, this one comes from the
                                        // com.yalantis.ucrop R class.
                                        id = com.yalantis.ucrop.R.id.topPanel;
                                        AppBarLayout topPanel = rootView.findViewById(com.yalantis.ucrop.R.id.topPanel);
                                        if (topPanel != null) {
                                            // The root must be a CoordinatorLayout for the cast to
                                            // succeed.
                                            return new GenreSearchListFragBinding((CoordinatorLayout) rootView, conditionGroup, divider, genreListRefresh, genreListStatus, genreListView, popGenreList, popGenreList1, toolbar, topPanel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last recorded id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GenreSearchListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false. The explicit addView attaches the root only when asked, and bind
        // runs afterwards.
        View root = inflater.inflate(R.layout.genre_search_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
