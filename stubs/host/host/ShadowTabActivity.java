/*
 * Host stand-in: Robolectric fakes TabActivity, so intent tabs never start. This shadow calls
 * through to the real framework code (as an ActivityGroup), so MainTab's tabs run for real.
 */
package host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowEmbeddedActivityGroup {
}
