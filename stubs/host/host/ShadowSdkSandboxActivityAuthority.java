/*
 * Host stand-in: LocalActivityManager.startActivity asks this class, which needs a system context
 * the host lacks. No activity of this app is an SDK sandbox activity.
 */
package host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        // Ignores both arguments; every intent is answered false.
        return false;
    }
}
