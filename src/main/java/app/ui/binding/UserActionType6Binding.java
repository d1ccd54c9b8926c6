/*
 * Binds the dialog_user_action_type6 layout: a ConstraintLayout root with a close button and a
 * RecyclerView. inflate builds it and hands the root to bind, which finds btn_close then
 * rv_recommend_book_list and throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;

public final class UserActionType6Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From id btn_close; the layout's element must be an AppCompatImageButton or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final RecyclerView rvRecommendBookList;

  public UserActionType6Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull RecyclerView rvRecommendBookList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvRecommendBookList = rvRecommendBookList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionType6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_action_type6, parent, false);
    // Adding to parent happens before bind, so a missing id throws after the root is already
    // attached; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActionType6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_recommend_book_list;
      RecyclerView rvRecommendBookList = rootView.findViewById(id);
      if (rvRecommendBookList == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after both checks pass.
      return new UserActionType6Binding((ConstraintLayout) rootView, btnClose, rvRecommendBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
