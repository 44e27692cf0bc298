/*
 * Host stand-in: Robolectric's ShadowActivity answers getParent() with a field only tests set, so
 * an activity embedded by an ActivityGroup (MyActivity in MyTab) sees no parent. This shadow
 * answers with the parent the real framework attached.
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
        Activity parent = super.getParent();
        return parent != null ? parent : ReflectionHelpers.<Activity>getField(realActivity, "mParent");
    }
}
