/*
 * Host stand-in: calls through to the real TabHost.TabSpec instead of Robolectric's fake one.
 */
package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
