/*
 * Host stand-in: Robolectric looks a shadow method up by the class that declares it, so
 * ShadowEmbeddedActivity.getParent() runs on the shadow of every activity, a tab group's too.
 * Robolectric's own ShadowActivityGroup is no ShadowEmbeddedActivity, so this one takes its place
 * and calls through to the real ActivityGroup.
 */
package host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class ShadowEmbeddedActivityGroup extends ShadowEmbeddedActivity {
}
