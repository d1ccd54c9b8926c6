/*
 * Binds the dialog_hint layout: a ConstraintLayout root holding title, content, negative and
 * positive TextViews plus two divider views. Inflation always goes through bind, which resolves
 * six ids in sequence. It either returns a binding with the four text views as fields or throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class DialogHintBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView content;

  public final TextView negative;

  public final TextView positive;

  public final TextView title;

  public DialogHintBinding(ConstraintLayout rootView, TextView content, View horizontalDivider,
      TextView negative, TextView positive, TextView title, View verticalDivider) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogHintBinding inflate(LayoutInflater inflater) {
    // Convenience form for callers with no container: no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static DialogHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The fully qualified R here and the imported R name the same class, so the layout id is
    // identical either way.
    View root = inflater.inflate(com.sellano.maojiu.app.R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHintBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // findViewById compares only the integer value, so
      // each must equal the id that dialog_hint gives the view.
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.sellano.maojiu.app.R.id.horizontal_divider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = com.sellano.maojiu.app.R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = com.sellano.maojiu.app.R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = com.sellano.maojiu.app.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.sellano.maojiu.app.R.id.vertical_divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogHintBinding((ConstraintLayout) rootView, content, horizontalDivider, negative,
          positive, title, verticalDivider);
    }
    // If dialog_hint lacks only the title view, id still holds R.id.title here and the message
    // ends with :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
