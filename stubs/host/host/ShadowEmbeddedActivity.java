/*
 * Host stand-in: Robolectric's ShadowActivity answers getParent() from a field of its own that only
 * its tests set, so an activity embedded in an ActivityGroup (the tab pages) got null. This shadow
 * answers, as the framework does, the parent the activity was attached with.
 */
package host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {

    @Implementation
    @Override
    protected Activity getParent() {
        return ReflectionHelpers.getField(realActivity, "mParent");
    }
}
