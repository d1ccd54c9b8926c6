/*
 * Wraps the inflated coupon popup layout and exposes its action, close, desc, time and title text
 * views as fields. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing view to bind. Both paths end in bind, which looks up every required child id and
 * throws if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class CouponPopupDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final TextView close;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Takes every view that bind resolved, including the top image and the top tip. The fields
     * expose the root and the five text views.
     */
    public CouponPopupDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action, @NonNull TextView close, @NonNull TextView desc, @NonNull AppCompatImageView imgTop, @NonNull TextView time, @NonNull TextView title, @NonNull TextView topTip) {
        this.rootView = rootView;
        this.action = action;
        this.close = close;
        this.desc = desc;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouponPopupDialogBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched, so when a lookup returns null the code
        // falls through to the exception with that id. Example: if action is found but close is
        // not, id is R.id.close and the message names the close view.
        int id = R.id.action;
        TextView action = rootView.findViewById(R.id.action);
        if (action != null) {
            id = R.id.close;
            TextView close = rootView.findViewById(R.id.close);
            if (close != null) {
                id = R.id.desc;
                TextView desc = rootView.findViewById(R.id.desc);
                if (desc != null) {
                    id = R.id.img_top;
                    AppCompatImageView imgTop = rootView.findViewById(R.id.img_top);
                    if (imgTop != null) {
                        id = R.id.time;
                        TextView time = rootView.findViewById(R.id.time);
                        if (time != null) {
                            id = R.id.title;
                            TextView title = rootView.findViewById(R.id.title);
                            if (title != null) {
                                id = R.id.top_tip;
                                TextView topTip = rootView.findViewById(R.id.top_tip);
                                if (topTip != null) {
                                    // Reached only when all seven children are found. The cast
                                    // requires the root to be a ConstraintLayout; any other root
                                    // type raises ClassCastException instead of the missing-view
                                    // error.
                                    return new CouponPopupDialogBinding((ConstraintLayout) rootView, action, close, desc, imgTop, time, title, topTip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CouponPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params derived from a container
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponPopupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params. Attaching is done explicitly below, which means the returned view is always the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.coupon_popup_dialog, parent, false);
        if (attachToParent) {
            // bind searches only under root, so adding it to parent first does not change which
            // children it finds.
            parent.addView(root);
        }
        return bind(root);
    }
}
