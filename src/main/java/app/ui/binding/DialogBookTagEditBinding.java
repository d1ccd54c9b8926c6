/*
 * Binds the book tag edit dialog layout and exposes its text input, its submit text and its
 * loading progress bar. The three-argument inflate is the only inflating entry point. It inflates
 * dialog_book_tag_edit, optionally adds the result to a parent, then hands the root to bind. bind
 * can also be called directly on an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogBookTagEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText bookTagEditInput;

    @NonNull
    public final TextView bookTagEditSubmit;

    @NonNull
    public final ProgressBar submitLoadingProgress;

    public DialogBookTagEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText bookTagEditInput, @NonNull TextView bookTagEditSubmit, @NonNull ProgressBar submitLoadingProgress) {
        this.rootView = rootView;
        this.bookTagEditInput = bookTagEditInput;
        this.bookTagEditSubmit = bookTagEditSubmit;
        this.submitLoadingProgress = submitLoadingProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogBookTagEditBinding bind(@NonNull View rootView) {
        // Lookups run in the order input, submit, progress, and id is updated before each one so a
        // failure reports the view that was missing. Example: if the progress bar is absent, the
        // first two lookups succeed and the error names submit_loading_progress.
        int id = R.id.book_tag_edit_input;
        AppCompatEditText bookTagEditInput = rootView.findViewById(R.id.book_tag_edit_input);
        if (bookTagEditInput != null) {
            id = R.id.book_tag_edit_submit;
            TextView bookTagEditSubmit = rootView.findViewById(R.id.book_tag_edit_submit);
            if (bookTagEditSubmit != null) {
                id = R.id.submit_loading_progress;
                ProgressBar submitLoadingProgress = rootView.findViewById(R.id.submit_loading_progress);
                if (submitLoadingProgress != null) {
                    // All three exposed views must be found before the root is cast to
                    // ConstraintLayout.
                    return new DialogBookTagEditBinding((ConstraintLayout) rootView, bookTagEditInput, bookTagEditSubmit, submitLoadingProgress);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBookTagEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the addView below is the only way the view joins parent,
        // and bind runs after it.
        View root = inflater.inflate(R.layout.dialog_book_tag_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
