// Stand-in for androidx.viewbinding:viewbinding (not served by any registry here): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

/** A generated binding for a layout; getRoot() is the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
