/*
 * Binds the fifth user action dialog layout, whose root is a FrameLayout rather than the
 * ConstraintLayout used by the other user action dialogs. inflate builds the tree and passes its
 * root to bind, which resolves the cancel and check buttons, cover, description and title in that
 * order and throws on the first one absent. bind passes the same FrameLayout instance as both
 * rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogUserActionType5Binding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView cancelButton;

    public final TextView checkButton;

    public final TextView descText;

    public final FrameLayout container;

    public final AppCompatImageView userCover;

    public final TextView titleText;

    public DialogUserActionType5Binding(FrameLayout rootView,
            TextView cancelButton, TextView checkButton, FrameLayout container,
            AppCompatImageView userCover, TextView descText, TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkButton = checkButton;
        this.container = container;
        this.userCover = userCover;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogUserActionType5Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_user_action_type5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserActionType5Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_action_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton != null) {
                id = R.id.dialog_action_check;
                TextView checkButton = rootView.findViewById(id);
                if (checkButton != null) {
                    // Obtained by casting the root, not by lookup, so it needs no null check and
                    // does not change id; a root of a different class fails here with a
                    // ClassCastException before the cover is searched.
                    FrameLayout container = (FrameLayout) rootView;

                    id = R.id.user_action_cover;
                    AppCompatImageView userCover = rootView.findViewById(id);
                    if (userCover != null) {
                        id = R.id.user_action_desc;
                        TextView descText = rootView.findViewById(id);
                        if (descText != null) {
                            id = R.id.user_action_title;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                return new DialogUserActionType5Binding((FrameLayout) rootView, cancelButton,
                                        checkButton, container, userCover, descText, titleText);
                            }
                            // Only a null titleText leaves through this break; all other failures
                            // drop out of the nested ifs.
                            break missingId;
                        }
                    }
                }
            }
        }
        // If the cancel button is absent, id still holds dialog_action_cancel at this point, so
        // the message names that first lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
