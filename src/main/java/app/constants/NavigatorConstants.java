/*
 * Holds the navigator name "navigator" and a navigator host equal to the scheme-less API host from
 * ServerHosts.
 */
package app.constants;

import app.config.ServerHosts;

public class NavigatorConstants {

    static {
        "MethodCall".toLowerCase();
    }

    public static final String navigatorName = "navigator".toLowerCase();
    public static final String navigatorHost = ServerHosts.apiHost;
}
