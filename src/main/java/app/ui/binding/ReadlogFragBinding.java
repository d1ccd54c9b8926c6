/*
 * Binds the read log screen, a ConstraintLayout with a delete action, a divider, a RecyclerView, a
 * status layout and an edit Group. inflate builds the tree and passes its root to bind, which
 * checks six ids in order and throws on the first one absent. Since bind returns only after all
 * six lookups succeed, every field of a binding it returns is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class ReadlogFragBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout deleteButton;

    public final TextView deleteText;

    public final NewStatusLayout statusLayout;

    public final Group shelfEditGroup;

    public ReadlogFragBinding(ConstraintLayout rootView, LinearLayout deleteButton,
            TextView deleteText, View divider, RecyclerView readlogList,
            NewStatusLayout statusLayout, Group shelfEditGroup) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.deleteText = deleteText;
        this.statusLayout = statusLayout;
        this.shelfEditGroup = shelfEditGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReadlogFragBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.readlog_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReadlogFragBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.delete;
            LinearLayout deleteButton = rootView.findViewById(id);
            if (deleteButton != null) {
                id = R.id.delete_text;
                TextView deleteText = rootView.findViewById(id);
                if (deleteText != null) {
                    id = R.id.divider;
                    // Typed only as View, so any widget class under this id passes the check.
                    View divider = rootView.findViewById(id);
                    if (divider != null) {
                        id = R.id.readlog_list;
                        RecyclerView readlogList = rootView.findViewById(id);
                        if (readlogList != null) {
                            id = R.id.readlog_list_status;
                            NewStatusLayout statusLayout = rootView.findViewById(id);
                            if (statusLayout != null) {
                                // A Group is a ConstraintLayout helper view; it must still be
                                // found by id like any other child or bind fails here.
                                id = R.id.shelf_edit_group;
                                Group shelfEditGroup = rootView.findViewById(id);
                                if (shelfEditGroup != null) {
                                    return new ReadlogFragBinding((ConstraintLayout) rootView, deleteButton,
                                            deleteText, divider, readlogList, statusLayout, shelfEditGroup);
                                }
                                // Exits when the Group is null; the five outer checks reach the
                                // throw once their if blocks close.
                                break missingId;
                            }
                        }
                    }
                }
            }
        }
        // The local named missingId is separate from the label of the same name, since Java keeps
        // labels in their own namespace; it holds the resource name of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
