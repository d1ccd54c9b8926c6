/*
 * Command-line start that copies key=value arguments into launch.* system properties, chooses the
 * backend address, runs AppLauncher once through JUnitCore and exits with its outcome. A backend
 * it started itself is stopped before the failures are printed.
 */
package app.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs {@link AppLauncher} outside a test run. Arguments, each optional:
 * {@code uri=URI} (with {@code action=ACTION}, as {@code am start -a ACTION -d URI}),
 * {@code activity=CLASS} with {@code extra.KEY=VALUE} (as {@code am start -n ... --es KEY VALUE}),
 * {@code seconds=N} (how long the main looper runs after each screen opens), {@code name=NAME}
 * (the PNG's name under target/screenshots). Unless {@code api=URL} names another backend, it first
 * starts the backend stand-in (stubs/server) on a free local port and points the app's base-URL
 * setting (the system property {@code app.api.url}) at it.
 */
public final class AppMain {
    public static void main(String[] args) {
        for (String a : args) {
            // Splits only at whitespace followed by KEY=, so values may hold spaces: "uri=a b
            // extra.k=v" gives "uri=a b" and "extra.k=v".
            for (String part : a.trim().split("\\s+(?=[\\w.]+=)")) {
                int eq = part.indexOf('=');
                // A part with no '=', or one starting with '=', is dropped; "seconds=5" becomes
                // launch.seconds=5.
                if (eq > 0) System.setProperty("launch." + part.substring(0, eq), part.substring(eq + 1));
            }
        }
        stubs.server.BackendServer backend = null;
        if (System.getProperty("launch.api") != null) {
            System.setProperty("app.api.url", System.getProperty("launch.api"));
        } else {
            // Port 0 lets the server take any free port; url() then reports the address it really
            // bound.
            backend = stubs.server.BackendServer.start(0);
            System.setProperty("app.api.url", backend.url());
        }
        System.out.println("Backend: " + System.getProperty("app.api.url"));
        Result r = new JUnitCore().run(AppLauncher.class);
        if (backend != null) backend.stop();
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 0 only when every test passed, 1 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
