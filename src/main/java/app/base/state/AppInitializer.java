/*
 * Starts app setup in a fixed order: the ad SDK first, then the placeholder setup, both with one
 * Context.
 */
package app.base.state;

import android.content.Context;

import app.channel.init.ads.TTAdStarter;
import app.channel.init.placeholder.PlaceholderStarter;

public class AppInitializer {

    public static void init(Context context) {

        TTAdStarter.start(context);

        PlaceholderStarter.start(context);

    }

}
