/*
 * Host stand-in for the phone the app runs on: a device id, a mounted SD card (also at /sdcard,
 * where the app writes its update), and the app's API server (the stub server) reachable at the
 * host names the code calls.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

public final class Device {

    public static void prepare() throws Exception {
        StubServer.start();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Every run reports this one fixed id, whereas a real phone's TelephonyManager gives that
        // phone's own.
        shadowOf(telephony).setDeviceId("860000000000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File("/sdcard").mkdirs();
    }
}
