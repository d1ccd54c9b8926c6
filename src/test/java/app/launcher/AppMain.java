package app.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs {@link AppLauncher} outside a test run. Arguments, each optional:
 * {@code uri=URI} (with {@code action=ACTION}, as {@code am start -a ACTION -d URI}),
 * {@code activity=CLASS} with {@code extra.KEY=VALUE} (as {@code am start -n ... --es KEY VALUE}),
 * {@code seconds=N} (how long the main looper runs after each screen opens), {@code name=NAME}
 * (the PNG's name under target/screenshots).
 */
public final class AppMain {
    public static void main(String[] args) {
        for (String a : args) {
            for (String part : a.trim().split("\\s+(?=[\\w.]+=)")) {
                int eq = part.indexOf('=');
                if (eq > 0) System.setProperty("launch." + part.substring(0, eq), part.substring(eq + 1));
            }
        }
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
