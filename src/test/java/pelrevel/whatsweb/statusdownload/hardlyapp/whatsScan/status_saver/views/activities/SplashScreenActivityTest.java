/*
 * Tests which screen the splash opens after its delay. With storage permissions granted it opens
 * the status saver and creates the saved folder. With a stored permanent denial it goes to the
 * app-info screen. Otherwise it starts Dexter's request screen, whose refusal is stored and sends
 * later launches straight to app info. A last test checks that app info's button opens the system
 * settings page for this package.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The test application, on which permissions are granted and the denial status is stored for
     * the splash to read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the splash, waits its second, and answers where it went. */
    private ShadowActivity launchSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advancing the main looper's clock by one second runs tasks posted with up to that delay,
        // so the started activity can be read right after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash);
    }

    @Test
    public void grantedOpensStatusSaverAndMakesSavedFolder() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = launchSplash().getNextStartedActivity();
        assertEquals(Statussaver_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".WA Status Saver").isDirectory());
    }

    @Test
    public void storedPermanentDenialOpensAppInfo() {
        // Storing the denial before launch means the splash finds it on its first run.
        CommonUtils.setPermissionDeniedStatus("permanentlyDenied", app);
        assertEquals(AppInfoActivity.class.getName(), launchSplash().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherwiseAsksThroughDexterAndRemembersARefusal() {
        ShadowActivity splash = launchSplash();
        Intent ask = splash.getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());

        // The user refuses in the system dialog that Dexter's screen opened.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so each slot is filled
        // with PERMISSION_DENIED (-1) to act as a refusal.
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The refusal goes back under the request code Dexter used, as the system would deliver
        // it.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, refused);
        // Idling lets callbacks posted after the result run before the splash's next started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppInfoActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        assertEquals("permanentlyDenied", CommonUtils.getPermissionDeniedStatus(app));
        // The next launch skips the request.
        assertEquals(AppInfoActivity.class.getName(), launchSplash().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appInfoOpensTheAppsSystemSettings() {
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        info.findViewById(R.id.open_app_settings).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + info.getPackageName(), intent.getDataString());
    }
}
