/*
 * Forwards a Context to TTAdInitializer.startAds, which skips repeat initialization.
 */
package app.channel.init.ads;

import android.content.Context;

public class TTAdStarter {

    public static void start(Context content) {

        TTAdInitializer.startAds(content);

    }

}
