/*
 * Binds the fourth user action dialog layout, whose root is a ConstraintLayout holding a cancel
 * text, a RecyclerView list and a title. inflate builds the view tree and passes its root to bind,
 * which checks five ids in a fixed order and builds the binding only once every one resolves. A
 * missing view stops the chain at that point and produces an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogUserActionType4Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelButton;

    public final RecyclerView typeList;

    public final TextView titleText;

    public DialogUserActionType4Binding(ConstraintLayout rootView,
            TextView cancelButton, ConstraintLayout hintTimeGroup,
            AppCompatImageView typeImg, RecyclerView typeList,
            TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.typeList = typeList;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogUserActionType4Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_user_action_type4, parent, false);
        // Added after inflation, so the binding's root is the inflated view whether or not it gets
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserActionType4Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_action_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton != null) {
                // A layout lacking this group fails here even when the list and title exist,
                // because the lookups run in order and stop at the first null.
                id = R.id.dialog_hint_time_group;
                ConstraintLayout hintTimeGroup = rootView.findViewById(id);
                if (hintTimeGroup != null) {
                    id = R.id.dialog_type4_img;
                    AppCompatImageView typeImg = rootView.findViewById(id);
                    if (typeImg != null) {
                        id = R.id.dialog_type4_list;
                        RecyclerView typeList = rootView.findViewById(id);
                        if (typeList != null) {
                            // The same id is looked up by the other user action bindings in this
                            // package.
                            id = R.id.user_action_title;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                return new DialogUserActionType4Binding((ConstraintLayout) rootView,
                                        cancelButton, hintTimeGroup, typeImg, typeList, titleText);
                            }
                            // Exits only on a null titleText; the earlier null checks reach the
                            // throw by leaving their if blocks.
                            break missingId;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
