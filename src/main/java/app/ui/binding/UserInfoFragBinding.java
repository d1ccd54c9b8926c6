/*
 * Binds the user info layout: a LinearLayout root holding the avatar, nickname, user id and email
 * views, the bind entries and the logout controls. bind looks up fourteen ids in a fixed order,
 * each required, and throws a NullPointerException naming the first one absent. inflate creates
 * the tree unattached and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sellano.maojiu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoFragBinding implements androidx.viewbinding.ViewBinding {

  public final LinearLayout rootView;

  /**
   * Found under btn_logout; the field name does not follow the id.
   */
  public final Button logoutButton;

  public final RelativeLayout userIdGroup;

  /**
   * Must be a CircleImageView from the circleimageview library; a plain ImageView under
   * user_info_avatar fails the cast.
   */
  public final CircleImageView userInfoAvatar;

  /**
   * RelativeLayout under user_info_bind_email, separate from the RelativeLayout under
   * user_info_bind.
   */
  public final RelativeLayout userInfoBindEmail;

  public final TextView userInfoChangeUser;

  public final TextView userInfoNickName;

  /**
   * TextView under user_info_user_id, inside or beside the user_id_group row.
   */
  public final TextView userInfoUserId;

  /**
   * RelativeLayout under user_logout, a different id from the TextViews under
   * user_info_user_logout and tv_user_logout.
   */
  public final RelativeLayout userLogout;

  public UserInfoFragBinding(LinearLayout rootView, Button logoutButton, TextView userLogoutText,
      RelativeLayout userIdGroup, CircleImageView userInfoAvatar, ImageView userInfoAvatarArrow,
      RelativeLayout userInfoBind, RelativeLayout userInfoBindEmail, TextView userInfoChangeUser,
      TextView userInfoEmail, TextView userInfoNickName, TextView userInfoUserId,
      AppCompatImageView userInfoUserLoginLogo, TextView userInfoUserLogout,
      RelativeLayout userLogout) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.userIdGroup = userIdGroup;
    this.userInfoAvatar = userInfoAvatar;
    this.userInfoBindEmail = userInfoBindEmail;
    this.userInfoChangeUser = userInfoChangeUser;
    this.userInfoNickName = userInfoNickName;
    this.userInfoUserId = userInfoUserId;
    this.userLogout = userLogout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserInfoFragBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the root is added to parent afterwards only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_info_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserInfoFragBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First lookup, so a root that contains none of these views reports btn_logout.
      id = R.id.btn_logout;
      Button logoutButton = (Button) rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      // The view under tv_user_logout is bound as userLogoutText; field names and ids differ here
      // too.
      id = R.id.tv_user_logout;
      TextView userLogoutText = (TextView) rootView.findViewById(id);
      if (userLogoutText == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      RelativeLayout userIdGroup = (RelativeLayout) rootView.findViewById(id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_info_avatar;
      // Cast to CircleImageView; a mismatch throws ClassCastException rather than the missing-view
      // exception.
      CircleImageView userInfoAvatar = (CircleImageView) rootView.findViewById(id);
      if (userInfoAvatar == null) {
        break missingId;
      }

      id = R.id.user_info_avatar_arrow;
      // The arrow beside the avatar is required like every other view in this list.
      ImageView userInfoAvatarArrow = (ImageView) rootView.findViewById(id);
      if (userInfoAvatarArrow == null) {
        break missingId;
      }

      id = R.id.user_info_bind;
      RelativeLayout userInfoBind = (RelativeLayout) rootView.findViewById(id);
      if (userInfoBind == null) {
        break missingId;
      }

      id = R.id.user_info_bind_email;
      RelativeLayout userInfoBindEmail = (RelativeLayout) rootView.findViewById(id);
      if (userInfoBindEmail == null) {
        break missingId;
      }

      id = R.id.user_info_change_user;
      TextView userInfoChangeUser = (TextView) rootView.findViewById(id);
      if (userInfoChangeUser == null) {
        break missingId;
      }

      id = R.id.user_info_email;
      TextView userInfoEmail = (TextView) rootView.findViewById(id);
      if (userInfoEmail == null) {
        break missingId;
      }

      id = R.id.user_info_nick_name;
      TextView userInfoNickName = (TextView) rootView.findViewById(id);
      if (userInfoNickName == null) {
        break missingId;
      }

      id = R.id.user_info_user_id;
      TextView userInfoUserId = (TextView) rootView.findViewById(id);
      if (userInfoUserId == null) {
        break missingId;
      }

      id = R.id.user_info_user_login_logo;
      // Must be an AppCompatImageView under user_info_user_login_logo.
      AppCompatImageView userInfoUserLoginLogo = (AppCompatImageView) rootView.findViewById(id);
      if (userInfoUserLoginLogo == null) {
        break missingId;
      }

      id = R.id.user_info_user_logout;
      TextView userInfoUserLogout = (TextView) rootView.findViewById(id);
      if (userInfoUserLogout == null) {
        break missingId;
      }

      // Last lookup, reached only when all thirteen before it were found.
      id = R.id.user_logout;
      RelativeLayout userLogout = (RelativeLayout) rootView.findViewById(id);
      if (userLogout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type, such as the
      // TextViews and RelativeLayouts, so a swap compiles but binds the wrong view.
      return new UserInfoFragBinding((LinearLayout) rootView, logoutButton, userLogoutText,
          userIdGroup, userInfoAvatar, userInfoAvatarArrow, userInfoBind, userInfoBindEmail,
          userInfoChangeUser, userInfoEmail, userInfoNickName, userInfoUserId, userInfoUserLoginLogo,
          userInfoUserLogout, userLogout);
    }
    // The resource name of the failing id is appended to the message, e.g. a name of the form
    // package:id/user_info_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
