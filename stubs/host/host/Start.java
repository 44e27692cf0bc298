/*
 * The start: launches the app under the Robolectric host against the stub server, as a phone's
 * launcher would, and prints which activity shows and the texts on screen.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 */
package host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        TabActivity main = Launcher.launch();
        ActivityGroup tab = (ActivityGroup) main.getLocalActivityManager().getCurrentActivity();
        Launcher.waitFor(() -> Launcher.texts(main.getWindow().getDecorView()).size() > 5);
        System.out.println("Showing: " + main.getClass().getSimpleName() + " / "
                + tab.getClass().getSimpleName() + " / "
                + ((Activity) tab.getLocalActivityManager().getCurrentActivity()).getClass().getSimpleName());
        System.out.println("Texts on screen: " + Launcher.texts(main.getWindow().getDecorView()));
    }
}
