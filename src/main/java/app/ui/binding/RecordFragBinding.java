/*
 * Binds the record_frag layout, a FrameLayout root holding a RecyclerView and a status layout.
 * inflate builds the views and defers to bind, which requires both record_list and record_status
 * and otherwise throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.sellano.maojiu.app.R;

public final class RecordFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final NewStatusLayout recordStatus;

  public RecordFragBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recordList,
      @NonNull NewStatusLayout recordStatus) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.recordStatus = recordStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_frag, parent, false);
    // attachToParent true calls addView on parent, so parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordFragBinding bind(@NonNull View rootView) {
    int id;
    // record_list is checked first, so when both views are missing only record_list is named in
    // the error.
    missingId: {
      id = R.id.record_list;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_status;
      NewStatusLayout recordStatus = rootView.findViewById(id);
      if (recordStatus == null) {
        break missingId;
      }

      // Casting the root to FrameLayout follows both checks; another root type throws
      // ClassCastException.
      return new RecordFragBinding((FrameLayout) rootView, recordList, recordStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
