/*
 * Forwards a Context to PlaceholderInitializer.init, which does no work with it.
 */
package app.channel.init.placeholder;

import android.content.Context;

public class PlaceholderStarter {

    public static void start(Context context) {

        PlaceholderInitializer.init(context);

    }

}
