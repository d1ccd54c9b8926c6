package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evbetor.app.R;

public class NavigationHelper {

    public static void startNavigation(Context context) {
        Uri dataUri = new Uri.Builder()
                .authority(context.getString(R.string.navigation_uri_host))
                .path("home")
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .build();

        Intent intent = new Intent("elritix.intent.action.NAVIGATION", dataUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK, which requires
        // it, drops the existing back stack first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
