/*
 * Exercises the two hub screens, Startscreen_hardly and Scanner_MainActivity_hardly, plus the web
 * and QR screens they lead to. Each entry is checked by tapping it and reading the next started
 * activity. Online, the tap may first show an ad dialog, and the target opens only after the main
 * looper is drained; offline, it opens at once. START_ENTRIES and TOOLS pair each view id with the
 * class it must reach, matched by index. The click and ad counters in Hardly_Const are static
 * fields, so tests set them directly to pick a path, and TestSupport.reset runs before each test.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pelrevel.whatsweb.statusdownload.hardlyapp.HomeActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.Whatscan.WhatscanMainActivity_Srisri;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage.LaungageActivity;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities.Statussaver_Activity;

@RunWith(RobolectricTestRunner.class)
public class HubsTest {
    /**
     * Storage and camera permissions; once all three are granted, a new start screen keeps its
     * permission banner hidden.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void resetAds() {
        TestSupport.reset();
    }

    /**
     * A null active network is what these tests use to make the screens behave as offline.
     */
    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Class name of the next started activity, or null if none was started. Each call consumes one
     * intent, so a second call after a single start returns null.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start and resume; the idle then lets posted work finish before the
        // test taps anything.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /**
     * Matched by index: webstatus leads to LaungageActivity, scanner to
     * Scanner_MainActivity_hardly, and whtsweb to WhatscanMainActivity_Srisri.
     */
    private static final int[] START_ENTRIES = {R.id.webstatus, R.id.scanner, R.id.whtsweb};
    private static final Class<?>[] START_SCREENS = {LaungageActivity.class, Scanner_MainActivity_hardly.class, WhatscanMainActivity_Srisri.class};

    @Test
    public void startscreenEntriesReachTheirScreensAfterTheAdFlow() {
        Startscreen_hardly start = start(Startscreen_hardly.class);
        // Opening the start screen creates the ".WA Status Saver" folder in external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".WA Status Saver").isDirectory());
        for (int i = 0; i < START_ENTRIES.length; i++) {
            start.findViewById(START_ENTRIES[i]).performClick();
            // Online, each tap first shows a dialog and starts nothing; the target opens only
            // after the looper runs.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(next(start));
            idle();
            assertEquals(START_SCREENS[i].getName(), next(start));
        }
    }

    @Test
    public void startscreenOfflineOpensAtOnceAndItsDialogClosesTheApp() {
        offline();
        Startscreen_hardly start = start(Startscreen_hardly.class);
        for (int i = 0; i < START_ENTRIES.length; i++) {
            start.findViewById(START_ENTRIES[i]).performClick();
            // Offline, the target is started straight from the click, with no idle needed.
            assertEquals(START_SCREENS[i].getName(), next(start));
        }
        // A dialog is left showing after the offline taps, and its OK button finishes the start
        // screen.
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        noInternet.findViewById(R.id.buttonOk).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void permissionBannerShowsWhileAPermissionIsMissingAndItsYesAsks() {
        Startscreen_hardly start = start(Startscreen_hardly.class);
        View banner = start.findViewById(R.id.play_music_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        start.findViewById(R.id.iv_yes).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // Yes hides the banner and requests the permissions with request code 10.
        assertEquals(10, shadowOf(start).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // After the grant, a freshly started screen finds nothing missing and hides the banner.
        start = start(Startscreen_hardly.class);
        assertEquals(View.GONE, start.findViewById(R.id.play_music_layout).getVisibility());
    }

    @Test
    public void startscreenBackReturnsHome() {
        Startscreen_hardly start = start(Startscreen_hardly.class);
        start.onBackPressed();
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity_hardly.class.getName(), home.getComponent().getClassName());
        // The mask checks that the CLEAR_TOP flag is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private static final int[] TOOLS = {R.id.statussaver, R.id.qrcode, R.id.searchpf, R.id.whatscan, R.id.deletemsg, R.id.directmsg};
    private static final Class<?>[] TOOL_SCREENS = {Statussaver_Activity.class, QRCodeActivity_hardly.class, Searchprofile_hardly.class,
            WhatscanMainActivity_Srisri.class, Deletemsg_Activity_hardly.class, WhatsDirectActivity_hardly.class};

    @Test
    public void scannerEntriesReachTheirScreensOnlineAndOffline() {
        Scanner_MainActivity_hardly tools = start(Scanner_MainActivity_hardly.class);
        // Online, a tap may wait on an ad, so the loop idles before reading the result. The
        // offline loop below reads it straight away.
        for (int i = 0; i < TOOLS.length; i++) {
            tools.findViewById(TOOLS[i]).performClick();
            idle();
            assertEquals(TOOL_SCREENS[i].getName(), next(tools));
        }
        offline();
        for (int i = 0; i < TOOLS.length; i++) {
            tools.findViewById(TOOLS[i]).performClick();
            assertEquals(TOOL_SCREENS[i].getName(), next(tools));
        }
    }

    @Test
    public void clickCounterCyclesAndTheTapReachingThreeShowsTheAd() {
        Scanner_MainActivity_hardly tools = start(Scanner_MainActivity_hardly.class);
        // btn_click goes 1, 2, 3 and wraps to 0 on the fourth tap; only the tap that brings it to
        // 3 shows an ad.
        int[] counts = {1, 2, 3, 0};
        for (int count : counts) {
            Dialog before = ShadowDialog.getLatestDialog();
            tools.findViewById(R.id.qrcode).performClick();
            assertEquals(count, Hardly_Const.btn_click);
            Dialog ad = ShadowDialog.getLatestDialog();
            // An ad counts as shown only if it is a new dialog, not one left over from an earlier
            // tap, and it is currently showing.
            assertEquals(count == 3, ad != null && ad != before && ad.isShowing());
            if (count == 3) {
                // On the ad tap nothing starts until the looper runs; after that the ad is
                // dismissed and the QR screen has started.
                assertNull(next(tools));
                idle();
                assertFalse(ad.isShowing());
            }
            // Every tap, with or without an ad, ends with the QR screen started.
            assertEquals(QRCodeActivity_hardly.class.getName(), next(tools));
        }
    }

    /** Taps the QR entry and says where the app had gone once the ad's first answer was handled. */
    private static String screenAfterAdmobAnswer(final Scanner_MainActivity_hardly tools) {
        // One-slot array so the lambda can pass its result back out.
        final String[] reached = new String[1];
        tools.findViewById(R.id.qrcode).performClick();
        // Posted after the tap, so it runs after the work the tap already queued, within the same
        // idle. Work queued later runs after this read.
        new Handler(Looper.getMainLooper()).post(() -> reached[0] = next(tools));
        idle();
        return reached[0];
    }

    @Test
    public void failedAdmobAdFallsBackToFacebookOnceStartFbReachesFbsec() {
        Scanner_MainActivity_hardly tools = start(Scanner_MainActivity_hardly.class);
        // With only start_admob at admobsec, the failed ad's answer leads straight to the QR
        // screen.
        Hardly_Const.start_admob = Hardly_Const.admobsec;
        assertEquals(QRCodeActivity_hardly.class.getName(), screenAfterAdmobAnswer(tools));

        Hardly_Const.start_fb = Hardly_Const.fbsec;
        // With start_fb also at fbsec, the failed ad hands over to a second attempt. Nothing has
        // started when the first answer is handled, and the QR screen appears only after the rest
        // of the idle.
        assertNull(screenAfterAdmobAnswer(tools));
        assertEquals(QRCodeActivity_hardly.class.getName(), next(tools));
    }

    @Test
    public void webScreenLoadsWhatsAppWebAsADesktopBrowser() {
        WhatscanMainActivity_Srisri web = start(WhatscanMainActivity_Srisri.class);
        WebView view = web.findViewById(R.id.webview);
        assertEquals("https://web.whatsapp.com/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
        // The user agent carries a desktop Linux token along with JavaScript and DOM storage, so
        // the site is loaded as by a desktop browser.
        assertTrue(view.getSettings().getUserAgentString().contains("X11; Linux x86_64"));
    }

    @Test
    public void qrCodeIsMadeForATextAndNotForNone() throws Exception {
        QRCodeActivity_hardly qr = start(QRCodeActivity_hardly.class);
        ImageView image = qr.findViewById(R.id.qrimage);
        qr.findViewById(R.id.generate).performClick();
        // Generate with no text leaves the image empty and shows a toast instead.
        assertNull(image.getDrawable());
        assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());

        // Escaped non-ASCII characters check that the code round-trips text beyond ASCII.
        String typed = "Preis: 5 \u20ac \u2013 \u0928\u092e\u0938\u094d\u0924\u0947 \u0bb5\u0ba3\u0b95\u0bcd\u0b95\u0bae\u0bcd";
        ((EditText) qr.findViewById(R.id.qrtext)).setText(typed);
        qr.findViewById(R.id.generate).performClick();
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The code is a 512 by 512 bitmap. Reading it back with zxing's QRCodeReader must give
        // exactly the typed text.
        assertEquals(512, code.getWidth());
        int[] pixels = new int[512 * 512];
        code.getPixels(pixels, 0, 512, 0, 0, 512, 512);
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(512, 512, pixels)));
        assertEquals(typed, new QRCodeReader().decode(read).getText());
    }
}
