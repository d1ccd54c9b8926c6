/*
 * Holds typed references to the views of an email input sub-tree. Only bind is offered, and it
 * takes a root that already exists. It checks nine ids in a fixed order and either constructs the
 * binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.account.email.view.AutoCompleteEditText;

public final class InputEmailBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView bindEmailDes;

  @NonNull public final TextView bindEmailTitle;

  /**
   * Field names do not always match ids: sendCodeButton is bound from btn_send_code and emailInput
   * from edit_email, and those ids are what to search for in the layout.
   */
  @NonNull public final ConstraintLayout sendCodeButton;

  @NonNull public final ImageView clearText;

  @NonNull public final AutoCompleteEditText emailInput;

  @NonNull public final TextView emailCheck;

  @NonNull public final ConstraintLayout emailContainer;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final TextView sendStatus;

  /**
   * The constructor does not check its arguments; only bind verifies that each view exists.
   */
  public InputEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull TextView bindEmailTitle, @NonNull ConstraintLayout sendCodeButton,
      @NonNull ImageView clearText, @NonNull AutoCompleteEditText emailInput,
      @NonNull TextView emailCheck, @NonNull ConstraintLayout emailContainer,
      @NonNull ProgressBar loadingProgress, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.bindEmailTitle = bindEmailTitle;
    this.sendCodeButton = sendCodeButton;
    this.clearText = clearText;
    this.emailInput = emailInput;
    this.emailCheck = emailCheck;
    this.emailContainer = emailContainer;
    this.loadingProgress = loadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEmailBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, control leaves this block with id set to the id just looked up, skipping the
    // constructor.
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

      id = R.id.clear_text;
      ImageView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      // The typed assignment casts the found view to AutoCompleteEditText and throws
      // ClassCastException if edit_email is some other class.
      AutoCompleteEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.edit_email_check;
      TextView emailCheck = rootView.findViewById(id);
      if (emailCheck == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = rootView.findViewById(id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new InputEmailBinding((ConstraintLayout) rootView, bindEmailDes, bindEmailTitle,
          sendCodeButton, clearText, emailInput, emailCheck, emailContainer, loadingProgress,
          sendStatus);
    }
    // Example: when edit_email_container is missing after six successful lookups, the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
