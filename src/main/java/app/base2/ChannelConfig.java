/*
 * Holds a shared static array of channel names; callers can still change its single entry.
 */
package app.base2;

public final class ChannelConfig {

    public static final String[] channels = {
            "googleplay"
    };

}
