/*
 * Binds the message list layout, inflated from message_list_frag, and exposes its refresh wrapper,
 * status layout, RecyclerView and toolbar. inflate creates the tree and optionally adds it to a
 * parent before calling bind. bind checks five ids, starting with a top frame, and throws naming
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.CenterTitleToolbar;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

public final class MessageListFragBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout messageListRefresh;

    @NonNull
    public final NewStatusLayout messageListStatus;

    @NonNull
    public final RecyclerView messageListView;

    @NonNull
    public final CenterTitleToolbar toolbar;

    /**
     * The top frame is passed first and is checked by bind. The fields hold the root and the other
     * four views.
     */
    public MessageListFragBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout mesTopPanel, @NonNull ScrollChildSwipeRefreshLayout messageListRefresh, @NonNull NewStatusLayout messageListStatus, @NonNull RecyclerView messageListView, @NonNull CenterTitleToolbar toolbar) {
        this.rootView = rootView;
        this.messageListRefresh = messageListRefresh;
        this.messageListStatus = messageListStatus;
        this.messageListView = messageListView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MessageListFragBinding bind(@NonNull View rootView) {
        // mes_top_panel is searched first, so a layout lacking it fails before any list view is
        // looked up. id records each search target for the error.
        int id = R.id.mes_top_panel;
        FrameLayout mesTopPanel = rootView.findViewById(R.id.mes_top_panel);
        if (mesTopPanel != null) {
            id = R.id.message_list_refresh;
            ScrollChildSwipeRefreshLayout messageListRefresh = rootView.findViewById(R.id.message_list_refresh);
            if (messageListRefresh != null) {
                id = R.id.message_list_status;
                NewStatusLayout messageListStatus = rootView.findViewById(R.id.message_list_status);
                if (messageListStatus != null) {
                    id = R.id.message_list_view;
                    RecyclerView messageListView = rootView.findViewById(R.id.message_list_view);
                    if (messageListView != null) {
                        id = R.id.toolbar;
                        CenterTitleToolbar toolbar = rootView.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            // The root must be a CoordinatorLayout for this cast to succeed.
                            return new MessageListFragBinding((CoordinatorLayout) rootView, mesTopPanel, messageListRefresh, messageListStatus, messageListView, toolbar);
                        }
                    }
                }
            }
        }
        // Example: if message_list_view is missing, the message names that id and the toolbar is
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MessageListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. It is added to parent only when attachToParent is
        // true, and bind runs after that.
        View root = inflater.inflate(R.layout.message_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
