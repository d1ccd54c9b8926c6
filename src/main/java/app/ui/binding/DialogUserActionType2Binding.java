/*
 * Binds the second user action dialog layout, which uses the same five view ids as the first type
 * but with an image view as the cancel control. inflate builds the tree and passes its root to
 * bind; bind resolves the ids in a fixed order and either returns a fully populated binding or
 * throws on the first absent view. Because each findViewById result is assigned to a typed local,
 * a view with a matching id but an incompatible class fails with a ClassCastException rather than
 * the missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogUserActionType2Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView cancelButton;

    public final TextView checkButton;

    public final TextView descText;

    public final TextView titleText;

    public final AppCompatImageView userCover;

    public DialogUserActionType2Binding(ConstraintLayout rootView,
            AppCompatImageView cancelButton, TextView checkButton,
            AppCompatImageView userCover, TextView descText, TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkButton = checkButton;
        this.userCover = userCover;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogUserActionType2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_user_action_type2, parent, false);
        // A true flag with a null parent throws a NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserActionType2Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_action_cancel;
            // Typed as AppCompatImageView here, unlike the TextView that the first dialog type
            // expects under the same id.
            AppCompatImageView cancelButton = rootView.findViewById(id);
            if (cancelButton != null) {
                id = R.id.dialog_action_check;
                TextView checkButton = rootView.findViewById(id);
                if (checkButton != null) {
                    id = R.id.user_action_cover;
                    AppCompatImageView userCover = rootView.findViewById(id);
                    if (userCover != null) {
                        id = R.id.user_action_desc;
                        TextView descText = rootView.findViewById(id);
                        if (descText != null) {
                            id = R.id.user_action_title;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                return new DialogUserActionType2Binding((ConstraintLayout) rootView,
                                        cancelButton, checkButton, userCover, descText, titleText);
                            }
                            // Taken only when titleText is null; every other failed check reaches
                            // the same throw by falling past the closing braces.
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
