/*
 * Shows a HintDialog with the given content and an optional action run as the dialog's positive
 * action. The title falls back to "提示" when it is empty.
 */
package app.util;

import android.content.Context;

import com.evbetor.app.view.HintDialog;

public class DialogUtils {

    public static void showHint(Context context, String content, Runnable onPositiveAction) {
        showHintWithTitle(context, content, "", onPositiveAction);
    }

    public static void showHintWithTitle(Context context, String content, String title, Runnable onPositiveAction) {
        HintDialog hintDialog = new HintDialog(context);
        // title must not be null, because isEmpty is called on it directly.
        hintDialog.setTitle(title.isEmpty() ? "提示" : title);
        hintDialog.setContent(content);
        hintDialog.setPositiveAction(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                // A null action is allowed; the callback then does nothing and returns.
                if (onPositiveAction != null) {
                    onPositiveAction.run();
                }
                return null;
            }
        });
        hintDialog.show();
    }
}
