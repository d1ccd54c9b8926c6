/*
 * Keeps a Callback and routes activity results by request code. The constructor stores the
 * listener and then runs setupListeners, while onActivityResult hands the result Intent to
 * handleResult only for request code 5 and ignores every other code.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ActivityResultHelper {

    public interface Callback {
    }

    public Callback listener;

    public ActivityResultHelper(Context context, Callback listener) {
        this.listener = listener;
        setupListeners();
    }

    public void attachFragment(Fragment fragment) {
    }

    public void attachFragmentForResult(Fragment fragment, int code) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            handleResult(data);
        }
    }

    public final void setupListeners() {
    }

    public final void handleResult(Intent data) {
    }

    public void release() {
    }
}
