/*
 * Binds the bind fragment layout, whose root view is itself the status layout, so bind looks up
 * only the list by id and reuses the root for the status field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class BindFragBinding implements androidx.viewbinding.ViewBinding {

  public final NewStatusLayout rootView;

  public final RecyclerView bindList;

  /**
   * Same object as rootView, since bind passes the root, cast to NewStatusLayout, for both
   * arguments.
   */
  public final NewStatusLayout statusLayout;

  public BindFragBinding(NewStatusLayout rootView, RecyclerView bindList,
      NewStatusLayout statusLayout) {
    this.rootView = rootView;
    this.bindList = bindList;
    this.statusLayout = statusLayout;
  }

  @Override
  public NewStatusLayout getRoot() {
    return rootView;
  }

  public static BindFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches while inflating; the root is added only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BindFragBinding bind(View rootView) {
    // The root itself is the status layout; only the list is looked up.
    int id;
    missingId: {
      id = R.id.bind_list;
      RecyclerView bindList = (RecyclerView) rootView.findViewById(id);
      if (bindList == null) {
        break missingId;
      }

      // This cast runs only after the list was found, so a root of the wrong type shows up as
      // ClassCastException rather than as the missing-view exception.
      NewStatusLayout statusLayout = (NewStatusLayout) rootView;

      return new BindFragBinding((NewStatusLayout) rootView, bindList, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
