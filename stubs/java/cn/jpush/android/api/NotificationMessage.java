// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls. Push is not available: nothing registers or arrives.
package cn.jpush.android.api;

/** A notification delivered by the push service. */
public class NotificationMessage {
    public String deeplink;

    @Override
    public String toString() {
        return "NotificationMessage{deeplink='" + deeplink + "'}";
    }
}
