/*
 * Host stand-in for the Android launcher and activity manager under Robolectric: starts the app at
 * its launcher activity, starts each activity the app asks for, and runs the main looper while
 * the app's background threads talk to the stub server.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class Launcher {

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds; false
     * after ten seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The next activity the app asked to start, without taking it. */
    public static Intent peekNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Starts the next activity the app asked for (after waiting for the request). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() throws Exception {
        if (!waitFor(() -> peekNext() != null)) {
            throw new AssertionError("the app started no activity");
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Each request builds a new activity and runs it to resumed; unlike Android's activity
        // manager, this ignores intent flags, launch modes and results.
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Launches the app as the launcher does and follows it from the splash screen on. */
    public static <T extends Activity> T launch() throws Exception {
        Device.prepare();
        // The launcher activity is named here, not found from the manifest's launcher intent
        // filter as a real launcher does.
        Robolectric.buildActivity(Class.forName("com.garvitra.SplashScreen").asSubclass(Activity.class)).setup();
        return startNext();
    }

    /** The texts shown in the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
