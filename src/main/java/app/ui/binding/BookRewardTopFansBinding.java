/*
 * Gives typed access to the views of the book_reward_top_fans layout. inflate creates the layout
 * and delegates to bind. bind checks fourteen child ids in a fixed order and builds the binding
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.sellano.maojiu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BookRewardTopFansBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppCompatImageView fanUserAvatar;

  @NonNull public final CircleImageView fanUserHead;

  @NonNull public final AppCompatTextView fanUserName;

  @NonNull public final AppCompatImageView fanUserRank;

  @NonNull public final AppCompatTextView fanUserRankNum;

  @NonNull public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull public final RecyclerView giftListRv;

  @NonNull public final NewStatusLayout giftListState;

  @NonNull public final FrameLayout giftSuccessFrame;

  @NonNull public final ImageView giftSuccessImage;

  @NonNull public final Toolbar toolbar;

  @NonNull public final CardView userListStatus;

  /**
   * Public, so a caller may build a binding directly; that path skips the presence checks in bind,
   * and every argument is expected to be non-null per its annotation.
   */
  public BookRewardTopFansBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView fanUserAvatar, @NonNull CircleImageView fanUserHead,
      @NonNull AppCompatImageView fanUserLevel, @NonNull AppCompatTextView fanUserName,
      @NonNull AppCompatImageView fanUserRank, @NonNull AppCompatTextView fanUserRankNum,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh, @NonNull RecyclerView giftListRv,
      @NonNull NewStatusLayout giftListState, @NonNull FrameLayout giftSuccessFrame,
      @NonNull ImageView giftSuccessImage, @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel,
      @NonNull CardView userListStatus) {
    this.rootView = rootView;
    this.fanUserAvatar = fanUserAvatar;
    this.fanUserHead = fanUserHead;
    this.fanUserName = fanUserName;
    this.fanUserRank = fanUserRank;
    this.fanUserRankNum = fanUserRankNum;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.toolbar = toolbar;
    this.userListStatus = userListStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRewardTopFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still receives layout params from parent. Attaching
    // happens next only on request, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.book_reward_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRewardTopFansBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call; id then holds
    // the id of the view that was missing.
    missingId: {
      // The lookup order decides which id is reported: if both fan_user_avatar and
      // user_list_status were absent, the error names fan_user_avatar because it is checked first.
      id = R.id.fan_user_avatar;
      AppCompatImageView fanUserAvatar = rootView.findViewById(id);
      if (fanUserAvatar == null) {
        break missingId;
      }

      id = R.id.fan_user_head;
      CircleImageView fanUserHead = rootView.findViewById(id);
      if (fanUserHead == null) {
        break missingId;
      }

      id = R.id.fan_user_level;
      AppCompatImageView fanUserLevel = rootView.findViewById(id);
      if (fanUserLevel == null) {
        break missingId;
      }

      id = R.id.fan_user_name;
      AppCompatTextView fanUserName = rootView.findViewById(id);
      if (fanUserName == null) {
        break missingId;
      }

      id = R.id.fan_user_rank;
      AppCompatImageView fanUserRank = rootView.findViewById(id);
      if (fanUserRank == null) {
        break missingId;
      }

      id = R.id.fan_user_rank_num;
      AppCompatTextView fanUserRankNum = rootView.findViewById(id);
      if (fanUserRankNum == null) {
        break missingId;
      }

      // findViewById is generic, so assigning its result to this typed local casts it; a view with
      // this id but of another class throws ClassCastException instead of taking the missing-view
      // path.
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh = rootView.findViewById(id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      RecyclerView giftListRv = rootView.findViewById(id);
      if (giftListRv == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      NewStatusLayout giftListState = rootView.findViewById(id);
      if (giftListState == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = rootView.findViewById(id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      ImageView giftSuccessImage = rootView.findViewById(id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      // The view with this id must be the appcompat Toolbar class or a subclass of it for the
      // typed assignment to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The id constant is read from another package's R class, not the app's; the view is found
      // only if the layout uses the same id value.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_list_status;
      CardView userListStatus = rootView.findViewById(id);
      if (userListStatus == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast requires the inflated root
      // to be a CoordinatorLayout, otherwise ClassCastException is thrown.
      return new BookRewardTopFansBinding((CoordinatorLayout) rootView, fanUserAvatar, fanUserHead,
          fanUserLevel, fanUserName, fanUserRank, fanUserRankNum, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, toolbar, topPanel, userListStatus);
    }
    // getResourceName turns the stored int back into a package:type/entry name, so the message
    // ends in id/gift_list_rv, for example, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
