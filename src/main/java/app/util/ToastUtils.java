/*
 * Shows one app-wide toast at a time: the previous toast is cancelled before a new one is made, so
 * rapid calls display only the latest message.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    /**
     * 显示全局Toast，解决多次提示情况下，Toast不显示最后结果的问题
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, CharSequence message) {
        if (toast != null) {
            toast.cancel();
        }

        // The application context keeps the static toast from holding an Activity.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }
}
