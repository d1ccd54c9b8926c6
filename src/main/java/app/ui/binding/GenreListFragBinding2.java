/*
 * Binds the genre list fragment layout, inflated from genre_list_frag. It exposes the refresh
 * wrapper, the status layout, the main list, the sort and status texts, the pop genre list with
 * its frame, and the toolbar. Both inflate and direct bind calls end in bind. bind checks twelve
 * ids in order, including a condition group with its guideline and line and an app bar, and throws
 * with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class GenreListFragBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout genreListRefresh;

    @NonNull
    public final NewStatusLayout genreListStatus;

    @NonNull
    public final RecyclerView genreListView;

    @NonNull
    public final TextView genreSort;

    @NonNull
    public final TextView genreStatus;

    @NonNull
    public final RecyclerView popGenreList;

    /**
     * Looked up by its own id, independently of popGenreList; bind requires both ids.
     */
    @NonNull
    public final FrameLayout popGenreListGroup;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Also takes the condition group, its guideline and line, and the app bar. The fields hold the
     * root and eight views.
     */
    public GenreListFragBinding2(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout conditionGroup, @NonNull Guideline conditionGroupGuideLine5, @NonNull View conditionGroupLine, @NonNull ScrollChildSwipeRefreshLayout genreListRefresh, @NonNull NewStatusLayout genreListStatus, @NonNull RecyclerView genreListView, @NonNull TextView genreSort, @NonNull TextView genreStatus, @NonNull RecyclerView popGenreList, @NonNull FrameLayout popGenreListGroup, @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel) {
        this.rootView = rootView;
        this.genreListRefresh = genreListRefresh;
        this.genreListStatus = genreListStatus;
        this.genreListView = genreListView;
        this.genreSort = genreSort;
        this.genreStatus = genreStatus;
        this.popGenreList = popGenreList;
        this.popGenreListGroup = popGenreListGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GenreListFragBinding2 bind(@NonNull View rootView) {
        // The order of lookups decides which id is reported: when several views are missing, only
        // the first in this sequence appears in the exception. Example: if both genre_sort and
        // toolbar are absent, id stops at R.id.genre_sort.
        int id = R.id.condition_group;
        ConstraintLayout conditionGroup = rootView.findViewById(R.id.condition_group);
        if (conditionGroup != null) {
            // Assigned to a Guideline, so a view of another type carrying this id fails the
            // assignment with ClassCastException rather than producing the missing-view error.
            id = R.id.condition_group_guide_line_5;
            Guideline conditionGroupGuideLine5 = rootView.findViewById(R.id.condition_group_guide_line_5);
            if (conditionGroupGuideLine5 != null) {
                id = R.id.condition_group_line;
                View conditionGroupLine = rootView.findViewById(R.id.condition_group_line);
                if (conditionGroupLine != null) {
                    id = R.id.genre_list_refresh;
                    ScrollChildSwipeRefreshLayout genreListRefresh = rootView.findViewById(R.id.genre_list_refresh);
                    if (genreListRefresh != null) {
                        id = R.id.genre_list_status;
                        NewStatusLayout genreListStatus = rootView.findViewById(R.id.genre_list_status);
                        if (genreListStatus != null) {
                            id = R.id.genre_list_view;
                            RecyclerView genreListView = rootView.findViewById(R.id.genre_list_view);
                            if (genreListView != null) {
                                id = R.id.genre_sort;
                                TextView genreSort = rootView.findViewById(R.id.genre_sort);
                                if (genreSort != null) {
                                    id = R.id.genre_status;
                                    TextView genreStatus = rootView.findViewById(R.id.genre_status);
                                    if (genreStatus != null) {
                                        // pop_genre_list and pop_genre_list_group are separate
                                        // ids, and each must resolve on its own.
                                        id = R.id.pop_genre_list;
                                        RecyclerView popGenreList = rootView.findViewById(R.id.pop_genre_list);
                                        if (popGenreList != null) {
                                            id = R.id.pop_genre_list_group;
                                            FrameLayout popGenreListGroup = rootView.findViewById(R.id.pop_genre_list_group);
                                            if (popGenreListGroup != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                                if (toolbar != null) {
                                                    // This id is taken from the com.yalantis.ucrop R
                                                    // class rather than the app's R. bind requires a
                                                    // view with that id, typed as AppBarLayout.
                                                    id = com.yalantis.ucrop.R.id.topPanel;
                                                    AppBarLayout topPanel = rootView.findViewById(com.yalantis.ucrop.R.id.topPanel);
                                                    if (topPanel != null) {
                                                        // The root must be a CoordinatorLayout for this cast
                                                        // to succeed.
                                                        return new GenreListFragBinding2((CoordinatorLayout) rootView, conditionGroup, conditionGroupGuideLine5, conditionGroupLine, genreListRefresh, genreListStatus, genreListView, genreSort, genreStatus, popGenreList, popGenreListGroup, toolbar, topPanel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the recorded id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GenreListFragBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates genre_list_frag with attachToRoot false. Attaching is done by addView only when
        // requested, and bind runs afterwards.
        View root = inflater.inflate(R.layout.genre_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
