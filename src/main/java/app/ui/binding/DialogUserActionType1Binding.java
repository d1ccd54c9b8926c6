/*
 * Binds the first user action dialog layout, exposing its two text buttons, cover image,
 * description and title as fields. inflate creates the view tree from the layout resource and
 * delegates to bind, which resolves five ids in order and builds the binding only when all five
 * are present. On the first missing view it throws, naming that id. The root view must be a
 * ConstraintLayout, as both bind and getRoot rely on that type.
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

public final class DialogUserActionType1Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelButton;

    public final TextView checkButton;

    public final TextView descText;

    public final TextView titleText;

    public final AppCompatImageView userCover;

    public DialogUserActionType1Binding(ConstraintLayout rootView, TextView cancelButton,
            TextView checkButton, AppCompatImageView userCover, TextView descText,
            TextView titleText) {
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

    public static DialogUserActionType1Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; it only uses parent for layout params, and the
        // branch below adds the root itself when asked.
        View root = inflater.inflate(R.layout.dialog_user_action_type1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserActionType1Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_action_cancel;
            TextView cancelButton = rootView.findViewById(id);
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
                                // Reached only when all five lookups succeeded; the cast fails
                                // with a ClassCastException if the layout root has another type.
                                return new DialogUserActionType1Binding((ConstraintLayout) rootView,
                                        cancelButton, checkButton, userCover, descText, titleText);
                            }
                            break missingId;
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the failing id, which the exception
        // message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
