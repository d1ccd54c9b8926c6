/*
 * Binds a layout whose root is itself the comment RecyclerView, so the same view is exposed both
 * as rootView and as commentList. bind does no child lookups: it only checks the given view for
 * null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

import java.util.Objects;

public final class DetailCommentListFragBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView commentList;

    public DetailCommentListFragBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView commentList) {
        this.rootView = rootView;
        this.commentList = commentList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailCommentListFragBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is rootView. A view
        // that is not a RecyclerView fails on the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView commentList = (RecyclerView) rootView;
        return new DetailCommentListFragBinding((RecyclerView) rootView, commentList);
    }

    @NonNull
    public static DetailCommentListFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCommentListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. If attachToParent is true the view is added explicitly, and
        // it is bound after that.
        View root = inflater.inflate(R.layout.detail_comment_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
