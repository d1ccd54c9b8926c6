// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls. Push is not available: nothing registers or arrives.
package cn.jpush.android.api;

/** The result of a push service command. */
public class CmdMessage {
    @Override
    public String toString() {
        return "CmdMessage{}";
    }
}
