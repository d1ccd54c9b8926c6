/*
 * Wraps the reward dialog layout in a set of typed view references found by id. Callers either
 * inflate the layout through one of the inflate methods, which hand the new root to bind, or call
 * bind on a root they already have. bind looks up the required ids one after another and throws on
 * the first one absent, so a binding returned by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView closeButton;

    public final AppCompatTextView commitButton;

    /**
     * Refers to the same object as rootView when built by bind, which passes the cast root for
     * both arguments.
     */
    public final ConstraintLayout container;

    public final RecyclerView rewardList;

    public final ConstraintLayout rewardView;

    public DialogRewardBinding(ConstraintLayout rootView, AppCompatImageView closeButton,
            AppCompatTextView commitButton, RecyclerView rewardList,
            AppCompatTextView titleText, ConstraintLayout container,
            ConstraintLayout rewardView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.commitButton = commitButton;
        this.rewardList = rewardList;
        this.container = container;
        this.rewardView = rewardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogRewardBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the addView branch is skipped and no
        // parent layout params apply.
        return inflate(inflater, null, false);
    }

    public static DialogRewardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reward, parent, false);
        // Attaching is done here rather than by the inflater; with a null parent and a true flag
        // this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRewardBinding bind(View rootView) {
        int id;
        // Each failed check falls out of this block with id still set to the lookup that failed;
        // for example, a layout lacking dialog_reward_commit leaves id equal to that value, so the
        // exception message names it.
        missingId:
        {
            id = R.id.dialog_reward_close;
            AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton != null) {
                id = R.id.dialog_reward_commit;
                AppCompatTextView commitButton = rootView.findViewById(id);
                if (commitButton != null) {
                    id = R.id.dialog_reward_rv;
                    RecyclerView rewardList = rootView.findViewById(id);
                    if (rewardList != null) {
                        id = R.id.dialog_reward_title;
                        AppCompatTextView titleText = rootView.findViewById(id);
                        if (titleText != null) {
                            ConstraintLayout container = (ConstraintLayout) rootView;

                            id = R.id.reward_view;
                            ConstraintLayout rewardView = rootView.findViewById(id);
                            if (rewardView != null) {
                                return new DialogRewardBinding((ConstraintLayout) rootView, closeButton,
                                        commitButton, rewardList, titleText, container, rewardView);
                            }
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
