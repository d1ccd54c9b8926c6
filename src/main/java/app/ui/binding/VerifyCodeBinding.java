/*
 * Holds typed references to the four views of the sub-tree that FragmentChangeEmailBinding binds
 * from verify_code_root. bind checks the ids in order on an existing root and throws naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.account.email.view.SquarePinField;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * pinField is bound from edit_email_code; that id, not the field name, is what appears in the
   * layout and in any missing-view message.
   */
  @NonNull public final SquarePinField pinField;

  @NonNull public final TextView emailCodeAgain;

  @NonNull public final TextView emailCodeAgainTime;

  @NonNull public final TextView verifyCodeDes;

  public VerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull SquarePinField pinField,
      @NonNull TextView emailCodeAgain, @NonNull TextView emailCodeAgainTime,
      @NonNull TextView verifyCodeDes) {
    this.rootView = rootView;
    this.pinField = pinField;
    this.emailCodeAgain = emailCodeAgain;
    this.emailCodeAgainTime = emailCodeAgainTime;
    this.verifyCodeDes = verifyCodeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_email_code;
      // The view under edit_email_code must be a SquarePinField; the typed assignment throws
      // ClassCastException for any other class.
      SquarePinField pinField = rootView.findViewById(id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.email_code_again;
      TextView emailCodeAgain = rootView.findViewById(id);
      if (emailCodeAgain == null) {
        break missingId;
      }

      id = R.id.email_code_again_time;
      TextView emailCodeAgainTime = rootView.findViewById(id);
      if (emailCodeAgainTime == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = rootView.findViewById(id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast requires a ConstraintLayout.
      return new VerifyCodeBinding((ConstraintLayout) rootView, pinField, emailCodeAgain,
          emailCodeAgainTime, verifyCodeDes);
    }
    // Example: with email_code_again_time missing, the first two lookups pass and the message
    // names email_code_again_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
