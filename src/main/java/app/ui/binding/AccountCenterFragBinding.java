/*
 * Binds the account_center_frag layout to typed view references. inflate creates the view tree and
 * hands its root to bind. bind looks up each required id in a fixed order and stops at the first
 * one that is missing, throwing with that id's resource name; otherwise it passes every found view
 * to the constructor. The root must be a NestedScrollView because bind casts it to that type after
 * the lookups. The fields are final references set once, so a binding describes one view tree and
 * never searches it again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.ScaleImageView;
import com.sellano.maojiu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All lookups happen once in bind; reading a field afterwards is a plain field access with no
 * search of the hierarchy.
 */
public final class AccountCenterFragBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot hands out this same reference, which bind obtained by
   * casting the view it was given.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Resolved from account_annual_card; the layout's element at that id must be an ImageView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView accountAnnualCard;

  /**
   * Benefits and reading-history entries come from account_center_benefits and
   * account_center_book_history and must be AppCompatTextView instances in the layout.
   */
  @NonNull
  public final AppCompatTextView accountCenterBenefits;

  @NonNull
  public final AppCompatTextView accountCenterBookHistory;

  /**
   * Coin amount text; it, its explanation text and the LinearLayout grouping them map to ids
   * account_center_coin, account_center_coin_explain and account_center_coin_group.
   */
  @NonNull
  public final TextView accountCenterCoin;

  @NonNull
  public final TextView accountCenterCoinExplain;

  @NonNull
  public final LinearLayout accountCenterCoinGroup;

  /**
   * Header container from account_center_header; the avatar, id and nickname views below are found
   * by their own ids anywhere under the root, not only inside this header.
   */
  @NonNull
  public final ConstraintLayout accountCenterHeader;

  /**
   * Must be declared as a CircleImageView (or subclass) at account_center_header_avatar, since
   * bind assigns the lookup to that type.
   */
  @NonNull
  public final CircleImageView accountCenterHeaderAvatar;

  @NonNull
  public final TextView accountCenterHeaderId;

  @NonNull
  public final TextView accountCenterHeaderNick;

  @NonNull
  public final AppCompatTextView accountCenterMessage;

  /**
   * Mapped from account_center_Pay, whose capital P differs from the other ids; resource ids are
   * case-sensitive, so renaming it in the layout means changing bind too.
   */
  @NonNull
  public final AppCompatTextView accountCenterPay;

  /**
   * Premium amount, its explanation and their LinearLayout group mirror the coin trio, using the
   * account_center_premium ids.
   */
  @NonNull
  public final TextView accountCenterPremium;

  @NonNull
  public final TextView accountCenterPremiumExplain;

  @NonNull
  public final LinearLayout accountCenterPremiumGroup;

  /**
   * Settings, share and sign entries come from account_center_settings, account_center_share and
   * account_center_sign; share is an AppCompatTextView while the other two are ImageViews.
   */
  @NonNull
  public final ImageView accountCenterSettings;

  @NonNull
  public final AppCompatTextView accountCenterShare;

  @NonNull
  public final ImageView accountCenterSign;

  /**
   * VIP card description and detail texts, from account_center_vip_card_desc and
   * account_center_vip_card_detail.
   */
  @NonNull
  public final TextView accountCenterVipCardDesc;

  @NonNull
  public final TextView accountCenterVipCardDetail;

  @NonNull
  public final ConstraintLayout accountCenterVipStatus;

  /**
   * The four account_manager entries (pay log, premium list, reward log, subscribe record) are all
   * AppCompatTextView and are looked up after every account_center id.
   */
  @NonNull
  public final AppCompatTextView accountManagerPayLog;

  @NonNull
  public final AppCompatTextView accountManagerPremiumList;

  @NonNull
  public final AppCompatTextView accountManagerRewardLog;

  @NonNull
  public final AppCompatTextView accountManagerSubscribeRecord;

  /**
   * Found last in bind, so it is reported as missing only when every earlier id was present.
   */
  @NonNull
  public final ImageView accountVipLabel;

  /**
   * Stores the views it is given without null checks; bind calls it only after confirming every
   * id, and the arguments follow bind's lookup order.
   */
  public AccountCenterFragBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView accountAnnualCard, @NonNull AppCompatTextView accountCenterBenefits,
      @NonNull AppCompatTextView accountCenterBookHistory, @NonNull TextView accountCenterCoin,
      @NonNull TextView accountCenterCoinExplain, @NonNull LinearLayout accountCenterCoinGroup,
      @NonNull ConstraintLayout accountCenterCostView,
      @NonNull Guideline accountCenterGuideline30, @NonNull Guideline accountCenterGuideline60,
      @NonNull ConstraintLayout accountCenterHeader,
      @NonNull CoordinatorLayout accountCenterHeaderArea,
      @NonNull CircleImageView accountCenterHeaderAvatar, @NonNull TextView accountCenterHeaderId,
      @NonNull TextView accountCenterHeaderNick,
      @NonNull FrameLayout accountCenterHeaderNickGroup,
      @NonNull AppCompatTextView accountCenterMessage, @NonNull AppCompatTextView accountCenterPay,
      @NonNull TextView accountCenterPremium, @NonNull TextView accountCenterPremiumExplain,
      @NonNull LinearLayout accountCenterPremiumGroup, @NonNull ImageView accountCenterSettings,
      @NonNull AppCompatTextView accountCenterShare, @NonNull ImageView accountCenterSign,
      @NonNull TextView accountCenterVipCardDesc, @NonNull TextView accountCenterVipCardDetail,
      @NonNull ScaleImageView accountCenterVipImg,
      @NonNull ConstraintLayout accountCenterVipStatus,
      @NonNull Guideline accountCenterVipStatusGuideLine,
      @NonNull AppCompatTextView accountManagerPayLog,
      @NonNull AppCompatTextView accountManagerPremiumList,
      @NonNull AppCompatTextView accountManagerRewardLog,
      @NonNull AppCompatTextView accountManagerSubscribeRecord,
      @NonNull ImageView accountPayLabel,
      @NonNull ImageView accountVipLabel) {
    this.rootView = rootView;
    this.accountAnnualCard = accountAnnualCard;
    this.accountCenterBenefits = accountCenterBenefits;
    this.accountCenterBookHistory = accountCenterBookHistory;
    this.accountCenterCoin = accountCenterCoin;
    this.accountCenterCoinExplain = accountCenterCoinExplain;
    this.accountCenterCoinGroup = accountCenterCoinGroup;
    this.accountCenterHeader = accountCenterHeader;
    this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
    this.accountCenterHeaderId = accountCenterHeaderId;
    this.accountCenterHeaderNick = accountCenterHeaderNick;
    this.accountCenterMessage = accountCenterMessage;
    this.accountCenterPay = accountCenterPay;
    this.accountCenterPremium = accountCenterPremium;
    this.accountCenterPremiumExplain = accountCenterPremiumExplain;
    this.accountCenterPremiumGroup = accountCenterPremiumGroup;
    this.accountCenterSettings = accountCenterSettings;
    this.accountCenterShare = accountCenterShare;
    this.accountCenterSign = accountCenterSign;
    this.accountCenterVipCardDesc = accountCenterVipCardDesc;
    this.accountCenterVipCardDetail = accountCenterVipCardDetail;
    this.accountCenterVipStatus = accountCenterVipStatus;
    this.accountManagerPayLog = accountManagerPayLog;
    this.accountManagerPremiumList = accountManagerPremiumList;
    this.accountManagerRewardLog = accountManagerRewardLog;
    this.accountManagerSubscribeRecord = accountManagerSubscribeRecord;
    this.accountVipLabel = accountVipLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when asked; attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static AccountCenterFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_center_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing an id is already attached to the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Checks every required id before building anything, so it either returns a binding with all
   * views present or throws; a partial binding is never returned.
   */
  @NonNull
  public static AccountCenterFragBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the view that was not
    // found, which the error path uses.
    int id;
    // Any break jumps past the return to the error path after this labeled block; only a full run
    // through every check reaches the constructor.
    missingId: {
      id = R.id.account_annual_card;
      ImageView accountAnnualCard = rootView.findViewById(id);
      if (accountAnnualCard == null) {
        break missingId;
      }

      id = R.id.account_center_benefits;
      AppCompatTextView accountCenterBenefits = rootView.findViewById(id);
      if (accountCenterBenefits == null) {
        break missingId;
      }

      id = R.id.account_center_book_history;
      AppCompatTextView accountCenterBookHistory = rootView.findViewById(id);
      if (accountCenterBookHistory == null) {
        break missingId;
      }

      // Worked case: if the first three views exist but this one does not, id stays
      // R.id.account_center_coin and the exception message ends in id/account_center_coin.
      id = R.id.account_center_coin;
      TextView accountCenterCoin = rootView.findViewById(id);
      if (accountCenterCoin == null) {
        break missingId;
      }

      id = R.id.account_center_coin_explain;
      TextView accountCenterCoinExplain = rootView.findViewById(id);
      if (accountCenterCoinExplain == null) {
        break missingId;
      }

      id = R.id.account_center_coin_group;
      LinearLayout accountCenterCoinGroup = rootView.findViewById(id);
      if (accountCenterCoinGroup == null) {
        break missingId;
      }

      // This ConstraintLayout and the next two Guideline lookups are required like any other view,
      // so a layout lacking them fails bind.
      id = R.id.account_center_cost_view;
      ConstraintLayout accountCenterCostView = rootView.findViewById(id);
      if (accountCenterCostView == null) {
        break missingId;
      }

      id = R.id.account_center_guideline_30;
      Guideline accountCenterGuideline30 = rootView.findViewById(id);
      if (accountCenterGuideline30 == null) {
        break missingId;
      }

      id = R.id.account_center_guideline_60;
      Guideline accountCenterGuideline60 = rootView.findViewById(id);
      if (accountCenterGuideline60 == null) {
        break missingId;
      }

      id = R.id.account_center_header;
      ConstraintLayout accountCenterHeader = rootView.findViewById(id);
      if (accountCenterHeader == null) {
        break missingId;
      }

      // The header area must be a CoordinatorLayout and the nickname group below a FrameLayout;
      // both are checked like the other views.
      id = R.id.account_center_header_area;
      CoordinatorLayout accountCenterHeaderArea = rootView.findViewById(id);
      if (accountCenterHeaderArea == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar;
      CircleImageView accountCenterHeaderAvatar = rootView.findViewById(id);
      if (accountCenterHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountCenterHeaderId = rootView.findViewById(id);
      if (accountCenterHeaderId == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView accountCenterHeaderNick = rootView.findViewById(id);
      if (accountCenterHeaderNick == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick_group;
      FrameLayout accountCenterHeaderNickGroup = rootView.findViewById(id);
      if (accountCenterHeaderNickGroup == null) {
        break missingId;
      }

      id = R.id.account_center_message;
      AppCompatTextView accountCenterMessage = rootView.findViewById(id);
      if (accountCenterMessage == null) {
        break missingId;
      }

      id = R.id.account_center_Pay;
      AppCompatTextView accountCenterPay = rootView.findViewById(id);
      if (accountCenterPay == null) {
        break missingId;
      }

      id = R.id.account_center_premium;
      TextView accountCenterPremium = rootView.findViewById(id);
      if (accountCenterPremium == null) {
        break missingId;
      }

      id = R.id.account_center_premium_explain;
      TextView accountCenterPremiumExplain = rootView.findViewById(id);
      if (accountCenterPremiumExplain == null) {
        break missingId;
      }

      id = R.id.account_center_premium_group;
      LinearLayout accountCenterPremiumGroup = rootView.findViewById(id);
      if (accountCenterPremiumGroup == null) {
        break missingId;
      }

      id = R.id.account_center_settings;
      ImageView accountCenterSettings = rootView.findViewById(id);
      if (accountCenterSettings == null) {
        break missingId;
      }

      id = R.id.account_center_share;
      AppCompatTextView accountCenterShare = rootView.findViewById(id);
      if (accountCenterShare == null) {
        break missingId;
      }

      id = R.id.account_center_sign;
      ImageView accountCenterSign = rootView.findViewById(id);
      if (accountCenterSign == null) {
        break missingId;
      }

      id = R.id.account_center_vip_card_desc;
      TextView accountCenterVipCardDesc = rootView.findViewById(id);
      if (accountCenterVipCardDesc == null) {
        break missingId;
      }

      id = R.id.account_center_vip_card_detail;
      TextView accountCenterVipCardDetail = rootView.findViewById(id);
      if (accountCenterVipCardDetail == null) {
        break missingId;
      }

      // The layout must declare ScaleImageView at account_center_vip_img; a plain ImageView there
      // would fail the assignment with ClassCastException.
      id = R.id.account_center_vip_img;
      ScaleImageView accountCenterVipImg = rootView.findViewById(id);
      if (accountCenterVipImg == null) {
        break missingId;
      }

      id = R.id.account_center_vip_status;
      ConstraintLayout accountCenterVipStatus = rootView.findViewById(id);
      if (accountCenterVipStatus == null) {
        break missingId;
      }

      // This Guideline is required as well; removing it from the layout makes bind throw.
      id = R.id.account_center_vip_status_guide_line;
      Guideline accountCenterVipStatusGuideLine = rootView.findViewById(id);
      if (accountCenterVipStatusGuideLine == null) {
        break missingId;
      }

      id = R.id.account_manager_pay_log;
      AppCompatTextView accountManagerPayLog = rootView.findViewById(id);
      if (accountManagerPayLog == null) {
        break missingId;
      }

      id = R.id.account_manager_premium_list;
      AppCompatTextView accountManagerPremiumList = rootView.findViewById(id);
      if (accountManagerPremiumList == null) {
        break missingId;
      }

      id = R.id.account_manager_reward_log;
      AppCompatTextView accountManagerRewardLog = rootView.findViewById(id);
      if (accountManagerRewardLog == null) {
        break missingId;
      }

      id = R.id.account_manager_subscribe_record;
      AppCompatTextView accountManagerSubscribeRecord = rootView.findViewById(id);
      if (accountManagerSubscribeRecord == null) {
        break missingId;
      }

      id = R.id.account_pay_label;
      ImageView accountPayLabel = rootView.findViewById(id);
      if (accountPayLabel == null) {
        break missingId;
      }

      id = R.id.account_vip_label;
      ImageView accountVipLabel = rootView.findViewById(id);
      if (accountVipLabel == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new AccountCenterFragBinding((NestedScrollView) rootView, accountAnnualCard,
          accountCenterBenefits, accountCenterBookHistory, accountCenterCoin,
          accountCenterCoinExplain, accountCenterCoinGroup, accountCenterCostView,
          accountCenterGuideline30, accountCenterGuideline60, accountCenterHeader,
          accountCenterHeaderArea, accountCenterHeaderAvatar, accountCenterHeaderId,
          accountCenterHeaderNick, accountCenterHeaderNickGroup, accountCenterMessage,
          accountCenterPay, accountCenterPremium, accountCenterPremiumExplain,
          accountCenterPremiumGroup, accountCenterSettings, accountCenterShare, accountCenterSign,
          accountCenterVipCardDesc, accountCenterVipCardDetail, accountCenterVipImg,
          accountCenterVipStatus, accountCenterVipStatusGuideLine, accountManagerPayLog,
          accountManagerPremiumList, accountManagerRewardLog, accountManagerSubscribeRecord,
          accountPayLabel, accountVipLabel);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // by its layout id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets callers treat bind's result as always non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
