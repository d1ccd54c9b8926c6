/*
 * Drives one Robolectric session hop by hop. firstIntent builds the opening intent from launch.*
 * system properties. launch then starts each activity, idles the main looper, replays the queued
 * clicks and follows the next intent the app started, for at most eight hops. After the last hop,
 * print dumps the view tree of the top activity and of any dialog still showing, and save renders
 * the activity's decor view to a PNG named after launch.name. Screen size and density come from
 * the @Config qualifiers, and native graphics mode is what lets draw produce real pixels.
 */
package app.launcher;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the manifest's Application, then the LAUNCHER activity (or the
 * activity that an intent from the command line resolves to), and every activity that the app
 * itself starts from there. It runs the main looper, prints the view tree of the screen on top and
 * saves it as a PNG under target/screenshots. Not a test: {@link AppMain} runs it (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = firstIntent(app);
        // launch.seconds, 4 by default, is the looper idle time after every start and after every
        // click.
        long seconds = Long.parseLong(System.getProperty("launch.seconds", "4"));
        // click=a,b taps the views with those id names, in order, in the dialog on top or the screen.
        Deque<String> clicks = new ArrayDeque<>();
        // An empty property splits into one empty string, which is skipped, and so are the empty
        // names produced by ",,".
        for (String name : System.getProperty("launch.click", "").split(",")) if (!name.isEmpty()) clicks.add(name);
        Activity top = null;
        // No more than eight activities are started, so a screen that keeps starting another one
        // cannot loop forever.
        for (int hop = 0; intent != null && hop < 8; hop++) {
            ComponentName component = intent.getComponent();
            // An intent built from launch.uri has no component, so it is resolved through the
            // package manager and pinned to the result; it throws when nothing matches.
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) throw new IllegalStateException("No activity for " + intent);
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                intent.setComponent(component);
            }
            System.out.println("Starting " + intent);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            // setup drives the activity through create, start and resume, and visible attaches its
            // window so that views get laid out and drawn.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
            top = controller.get();
            // idleFor advances the looper clock, so messages posted with a delay of up to that
            // many seconds run here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            // Each name is looked up first in a dialog that is showing and then in the activity. A
            // name that matches no view ends the loop and stays queued for the next hop;
            // getIdentifier gives 0 for an unknown name.
            while (!clicks.isEmpty()) {
                int id = app.getResources().getIdentifier(clicks.peek(), "id", app.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                View target = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (target == null) target = top.findViewById(id);
                if (target == null) break;
                System.out.println("Click #" + clicks.poll());
                target.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            }
            // Starts made through the application context are checked first, then starts made
            // through the top activity.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) intent = shadowOf(top).getNextStartedActivity();
            // continue only skips the message below; the loop moves on to the intent either way.
            if (intent != null && top.isFinishing()) continue;
            if (intent != null) System.out.println("The app starts next: " + intent);
        }
        // Reached only when the opening intent was null, so the loop never ran.
        if (top == null) throw new IllegalStateException("Nothing was started");
        // The last activity started is dumped even if it is finishing.
        View root = top.getWindow().getDecorView();
        System.out.println("Screen: " + top.getClass().getName());
        print(root, "");
        save(root);
        // A dialog has its own window, which is why it is printed separately and is not part of
        // the saved PNG.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static Intent firstIntent(Application app) {
        String uri = System.getProperty("launch.uri");
        String activity = System.getProperty("launch.activity");
        Intent intent;
        if (uri != null) {
            // launch.action defaults to ACTION_VIEW, and setPackage limits resolution to this
            // app's own activities.
            intent = new Intent(System.getProperty("launch.action", Intent.ACTION_VIEW), Uri.parse(uri));
            intent.setPackage(app.getPackageName());
        } else if (activity != null) {
            intent = new Intent().setClassName(app.getPackageName(), activity);
        } else {
            // With neither property set, the manifest's launcher activity is used.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            // substring(13) removes the 13 characters of "launch.extra.". For example,
            // launch.extra.bookId=5 becomes the string extra "bookId" with value "5", so every
            // extra is a String.
            if (key.startsWith("launch.extra.")) intent.putExtra(key.substring(13), e.getValue().toString());
        }
        return intent;
    }

    private static void print(View v, String indent) {
        // Builds one line per view. For example, at xhdpi a line reads TextView #title "Chapter 1"
        // [0,96 720x112], where left and top are relative to the parent and sizes are in pixels.
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Generated ids have no resource entry and throw here, so the raw number is
                // printed for them instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        // Children of a GONE group are not printed, but children of an INVISIBLE group are.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static void save(View root) throws Exception {
        // createBitmap rejects a width or height of zero, which a decor view that was never laid
        // out would give, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs leaves an existing directory
        // as it is.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, System.getProperty("launch.name", "launch") + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
