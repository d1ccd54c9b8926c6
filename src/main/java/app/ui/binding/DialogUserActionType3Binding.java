/*
 * Binds the third user action dialog layout, which holds just a check button and a cover of the
 * custom AreaClickView type. inflate builds the layout and hands its root to bind, which looks up
 * the two ids and throws, naming the first one missing, if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.AreaClickView;
import com.sellano.maojiu.app.R;

public final class DialogUserActionType3Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView checkButton;

    public final AreaClickView userCover;

    public DialogUserActionType3Binding(ConstraintLayout rootView, TextView checkButton,
            AreaClickView userCover) {
        this.rootView = rootView;
        this.checkButton = checkButton;
        this.userCover = userCover;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogUserActionType3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_user_action_type3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserActionType3Binding bind(View rootView) {
        int id;
        // There is no explicit break in this block: with only two lookups, a failed check simply
        // ends the nested ifs and falls through to the throw, with id naming the view that was not
        // found.
        missingId:
        {
            id = R.id.dialog_action_check;
            TextView checkButton = rootView.findViewById(id);
            if (checkButton != null) {
                id = R.id.user_action_cover;
                AreaClickView userCover = rootView.findViewById(id);
                if (userCover != null) {
                    // The root is cast, not looked up, so it must be a ConstraintLayout.
                    return new DialogUserActionType3Binding((ConstraintLayout) rootView, checkButton,
                            userCover);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
