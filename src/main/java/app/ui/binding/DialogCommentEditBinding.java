/*
 * Wraps the inflated comment-edit dialog layout, whose root is a ConstraintLayout, and looks up
 * its children once so callers can read them as final fields. Both inflate overloads pass the new
 * root to bind. bind checks six child ids in a fixed order and builds the instance only when all
 * six are found; otherwise it throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogCommentEditBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView commentEditClose;

  public final TextView commentEditCount;

  public final EditText commentEditInput;

  public final TextView commentEditSubmit;

  public DialogCommentEditBinding(ConstraintLayout rootView, View commentEditBackground,
      ImageView commentEditClose, TextView commentEditCount, TextView commentEditCount2,
      EditText commentEditInput, TextView commentEditSubmit) {
    this.rootView = rootView;
    this.commentEditClose = commentEditClose;
    this.commentEditCount = commentEditCount;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCommentEditBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and because
    // attachToParent is false the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  public static DialogCommentEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root; when asked to attach,
    // LayoutInflater returns the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.dialog_comment_edit, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommentEditBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent the error names the earliest
      // one, here comment_edit_background.
      id = R.id.comment_edit_background;
      View commentEditBackground = rootView.findViewById(id);
      if (commentEditBackground == null) {
        break missingId;
      }

      id = R.id.comment_edit_close;
      ImageView commentEditClose = rootView.findViewById(id);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentEditCount = rootView.findViewById(id);
      if (commentEditCount == null) {
        break missingId;
      }

      id = R.id.comment_edit_count2;
      TextView commentEditCount2 = rootView.findViewById(id);
      if (commentEditCount2 == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = rootView.findViewById(id);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = rootView.findViewById(id);
      if (commentEditSubmit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException, even after all lookups succeed.
      return new DialogCommentEditBinding((ConstraintLayout) rootView, commentEditBackground,
          commentEditClose, commentEditCount, commentEditCount2, commentEditInput,
          commentEditSubmit);
    }
    // getResourceName gives the package:type/entry form, so an absent submit view reports a name
    // ending in :id/comment_edit_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
