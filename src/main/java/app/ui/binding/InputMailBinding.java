/*
 * Holds typed references to the views of the sub-tree that FragmentChangeEmailBinding binds from
 * input_mail_root. bind checks fifteen ids in a fixed order against an existing root. It either
 * constructs the binding or throws naming the first missing id; there is no inflate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.account.email.view.AutoCompleteEditText;

public final class InputMailBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout sendCodeButton;

  @NonNull public final AppCompatImageView clearTextTwo;

  /**
   * Several fields are bound from ids with other names: currentEmailInput from edit_current_email,
   * newEmailInput from edit_new_email, newEmailContainer from edit_new_email_container and
   * sendCodeButton from btn_send_code.
   */
  @NonNull public final AppCompatEditText currentEmailInput;

  @NonNull public final TextView editCurrentEmailCheck;

  @NonNull public final TextView editEmailCheck;

  @NonNull public final AutoCompleteEditText newEmailInput;

  @NonNull public final ConstraintLayout newEmailContainer;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final TextView emailSuffix;

  @NonNull public final TextView sendStatus;

  /**
   * Takes the root plus all fifteen found views in the order bind passes them. It performs no
   * checks of its own, so presence is guaranteed only when it is called from bind.
   */
  public InputMailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull TextView bindEmailTitle, @NonNull ConstraintLayout sendCodeButton,
      @NonNull AppCompatImageView clearTextTwo, @NonNull TextView currentEmailTitle,
      @NonNull AppCompatEditText currentEmailInput, @NonNull TextView editCurrentEmailCheck,
      @NonNull LinearLayout editCurrentEmailContainer, @NonNull TextView editEmailCheck,
      @NonNull AutoCompleteEditText newEmailInput, @NonNull ConstraintLayout newEmailContainer,
      @NonNull ProgressBar loadingProgress, @NonNull TextView emailSuffix,
      @NonNull TextView newEmailTitle, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.clearTextTwo = clearTextTwo;
    this.currentEmailInput = currentEmailInput;
    this.editCurrentEmailCheck = editCurrentEmailCheck;
    this.editEmailCheck = editEmailCheck;
    this.newEmailInput = newEmailInput;
    this.newEmailContainer = newEmailContainer;
    this.loadingProgress = loadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the view that was not found.
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = rootView.findViewById(id);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = rootView.findViewById(id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.clear_text_two;
      AppCompatImageView clearTextTwo = rootView.findViewById(id);
      if (clearTextTwo == null) {
        break missingId;
      }

      id = R.id.current_email_title;
      TextView currentEmailTitle = rootView.findViewById(id);
      if (currentEmailTitle == null) {
        break missingId;
      }

      // edit_current_email must be an AppCompatEditText, while edit_new_email below must be an
      // AutoCompleteEditText. Swapping the view classes in the layout makes these typed
      // assignments throw ClassCastException.
      id = R.id.edit_current_email;
      AppCompatEditText currentEmailInput = rootView.findViewById(id);
      if (currentEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_current_email_check;
      TextView editCurrentEmailCheck = rootView.findViewById(id);
      if (editCurrentEmailCheck == null) {
        break missingId;
      }

      // edit_current_email_container is looked up as a LinearLayout, unlike the ConstraintLayout
      // containers elsewhere in this sub-tree, and is required all the same.
      id = R.id.edit_current_email_container;
      LinearLayout editCurrentEmailContainer = rootView.findViewById(id);
      if (editCurrentEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_email_check;
      TextView editEmailCheck = rootView.findViewById(id);
      if (editEmailCheck == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      AutoCompleteEditText newEmailInput = rootView.findViewById(id);
      if (newEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout newEmailContainer = rootView.findViewById(id);
      if (newEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = rootView.findViewById(id);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.new_email_title;
      TextView newEmailTitle = rootView.findViewById(id);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = rootView.findViewById(id);
      if (sendStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast needs the sub-tree root to be a
      // ConstraintLayout, so the view passed in, including the one FragmentChangeEmailBinding
      // finds, must have that type.
      return new InputMailBinding((ConstraintLayout) rootView, bindEmailDes, bindEmailTitle,
          sendCodeButton, clearTextTwo, currentEmailTitle, currentEmailInput, editCurrentEmailCheck,
          editCurrentEmailContainer, editEmailCheck, newEmailInput, newEmailContainer,
          loadingProgress, emailSuffix, newEmailTitle, sendStatus);
    }
    // Example: if email_suffix is absent, twelve lookups pass before it and the exception names
    // email_suffix. A missing view later in the list, such as send_status, goes unreported until
    // email_suffix exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
