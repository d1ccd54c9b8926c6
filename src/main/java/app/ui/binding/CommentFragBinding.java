/*
 * Binds the comment_frag layout: inflate creates the view tree, and bind resolves seven ids under
 * its root, failing at the first id it cannot find and naming that id in the exception. The root
 * must be a CoordinatorLayout and is exposed through getRoot, while four child views are kept as
 * fields for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundTextView;
import com.evbetor.app.widget.NoScrollViewPager;
import com.sellano.maojiu.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CommentFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NoScrollViewPager commentAllPager;

  @NonNull
  public final RoundTextView commentListIssue;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout topBookDetail;

  /**
   * Arguments are positional; magicIndicatorGroup and topBookDetail are both ConstraintLayout, so
   * swapping them in bind's call would compile but bind the wrong views.
   */
  public CommentFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoScrollViewPager commentAllPager, @NonNull RoundTextView commentListIssue,
      @NonNull View indicator, @NonNull ConstraintLayout magicIndicatorGroup,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout topBookDetail,
      @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.commentAllPager = commentAllPager;
    this.commentListIssue = commentListIssue;
    this.magicIndicator = magicIndicator;
    this.topBookDetail = topBookDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; attaching happens below and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comment_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFragBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id set to the lookup that failed; if every view is found, the method returns
    // from inside the block.
    missingId: {
      id = R.id.comment_all_pager;
      NoScrollViewPager commentAllPager = rootView.findViewById(id);
      if (commentAllPager == null) {
        break missingId;
      }

      id = R.id.comment_list_issue;
      RoundTextView commentListIssue = rootView.findViewById(id);
      if (commentListIssue == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_group;
      ConstraintLayout magicIndicatorGroup = rootView.findViewById(id);
      if (magicIndicatorGroup == null) {
        break missingId;
      }

      // The field magicIndicator is filled from the id magic_indicator_tab, so a change to that id
      // in the layout must be matched here.
      id = R.id.magic_indicator_tab;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.top_book_detail;
      ConstraintLayout topBookDetail = rootView.findViewById(id);
      if (topBookDetail == null) {
        break missingId;
      }

      // This constant is read from com.yalantis.ucrop.R rather than the app's R class; the lookup
      // succeeds only if a view under the root carries the id value it holds.
      id = com.yalantis.ucrop.R.id.topPanel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new CommentFragBinding((CoordinatorLayout) rootView, commentAllPager,
          commentListIssue, indicator, magicIndicatorGroup, magicIndicator, topBookDetail,
          topPanel);
    }
    // Example: if magic_indicator_tab is missing, the first four lookups succeed, and the
    // exception names magic_indicator_tab even though the field is called magicIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
