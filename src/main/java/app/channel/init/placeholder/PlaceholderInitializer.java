/*
 * Provides a static init hook whose body does no work with the Context.
 */
package app.channel.init.placeholder;

import android.content.Context;

public class PlaceholderInitializer {

    public static void init(Context context) {

    }

}
