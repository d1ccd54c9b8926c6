/*
 * Binds the dialog_paragraph_comment_edit layout: a ConstraintLayout root with a comments
 * RecyclerView, a NewStatusLayout, an input group, an edit field, a close icon and a submit text.
 * inflate hands the new root to bind, which resolves six ids in order. On success the binding
 * exposes five of those views as fields; on failure it throws NullPointerException carrying the
 * first absent id's resource name. Each id must hold a view assignable to the declared type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class DialogParagraphCommentEditBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView commentEditClose;

  public final AppCompatEditText commentEditInput;

  public final TextView commentEditSubmit;

  public final RecyclerView rvComments;

  public final NewStatusLayout statusLayout;

  public DialogParagraphCommentEditBinding(ConstraintLayout rootView,
      AppCompatImageView commentEditClose, AppCompatEditText commentEditInput,
      ConstraintLayout commentEditInputGroup, TextView commentEditSubmit, RecyclerView rvComments,
      NewStatusLayout statusLayout) {
    this.rootView = rootView;
    this.commentEditClose = commentEditClose;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
    this.rvComments = rvComments;
    this.statusLayout = statusLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogParagraphCommentEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogParagraphCommentEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_paragraph_comment_edit, parent, false);
    // Precondition: parent is non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogParagraphCommentEditBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.comment_edit_close;
      // findViewById is generic, so this assignment casts; a view at this id that is not an
      // AppCompatImageView throws ClassCastException instead of taking the break path.
      AppCompatImageView commentEditClose = rootView.findViewById(id);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      AppCompatEditText commentEditInput = rootView.findViewById(id);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_input_group;
      // The input group must be present for bind to succeed.
      ConstraintLayout commentEditInputGroup = rootView.findViewById(id);
      if (commentEditInputGroup == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = rootView.findViewById(id);
      if (commentEditSubmit == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.status_layout;
      // NewStatusLayout is a project widget, so the layout must declare this id with that class or
      // a subclass.
      NewStatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new DialogParagraphCommentEditBinding((ConstraintLayout) rootView, commentEditClose,
          commentEditInput, commentEditInputGroup, commentEditSubmit, rvComments, statusLayout);
    }
    // An absent rv_comments reports a name ending in :id/rv_comments, because the four earlier
    // lookups succeeded before id was set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
