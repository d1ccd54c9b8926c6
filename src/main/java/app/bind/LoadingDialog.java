/*
 * Shows a centred, cancellable dialog with a message and an optional progress bar, and can close
 * itself after a delay. Settings live in fields because the views exist only after onCreate
 * inflates the layout, and show() then copies the fields onto those views.
 */
package app.bind;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellano.maojiu.app.R;

/**
 * configure() or setMessage() may run before show(); the progress bar shows unless configure()
 * turns it off.
 */
public class LoadingDialog extends Dialog {
    public CharSequence message;
    public Boolean showProgress = true;
    public TextView messageView;
    public ProgressBar progressBar;
    /**
     * Milliseconds from show() to an automatic dismiss; zero or less turns the automatic dismiss
     * off.
     */
    public long autoDismissDelay;

    public LoadingDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void configure(CharSequence message, boolean showProgress, long autoDismissDelay) {
        this.showProgress = showProgress;
        this.message = message;
        this.autoDismissDelay = autoDismissDelay;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate the view is null, so the text waits in the field until show() applies
        // it.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_loading);
        messageView = findViewById(R.id.bind_dialog_loading_text);
        progressBar = findViewById(R.id.bind_dialog_loading_progress);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first use, so both views are found before the lines below
        // touch them.
        super.show();
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText(R.string.loading_message);
        }
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (autoDismissDelay > 0) {
            // For example, a delay of 1500 closes the dialog about 1.5 seconds after show(), and
            // every call to show() posts another dismiss.
            messageView.postDelayed(this::dismiss, autoDismissDelay);
        }
    }
}
