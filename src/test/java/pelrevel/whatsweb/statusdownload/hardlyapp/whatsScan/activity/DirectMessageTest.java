/*
 * Checks the two screens that open a WhatsApp chat for a typed number, WhatsDirectActivity_hardly
 * and Searchprofile_hardly, which share one flow. send picks a country in the code picker dialog,
 * fills in the number and message, and taps send. opened then drains the main looper and returns
 * the data of the VIEW intent that was started. The expected URI puts the form-encoded text first,
 * then the country code and number joined by a space. Without the package installed, the screens
 * show a toast and point to the store page. The ad tests set the static counters in Hardly_Const
 * to force the ad paths.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

@RunWith(RobolectricTestRunner.class)
public class DirectMessageTest {
    /**
     * Store page the screens open when the WhatsApp package is not installed.
     */
    private static final String STORE = "market://details?id=com.whatsapp";

    @Before
    public void resetAds() {
        TestSupport.reset();
    }

    private static void installWhatsApp() {
        // Registering a bare PackageInfo with the package manager shadow is enough for the screens
        // to see the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Picks the country with this code in the picker, types number and message, taps send. */
    private static Activity send(Class<? extends Activity> screen, String code, String number, String message) {
        Activity activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        activity.findViewById(R.id.ccp).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter countries = list.getListView().getAdapter();
        // Scans every row and keeps the last one whose label ends in "(+code)". For "91", a label
        // ending "(+91)" matches but one ending "(+913)" does not, because the closing bracket is
        // part of the suffix.
        int row = -1;
        for (int i = 0; i < countries.getCount(); i++) {
            if (countries.getItem(i).toString().endsWith("(+" + code + ")")) row = i;
        }
        if (row < 0) fail("no country with +" + code);
        // Choosing the row sets the picker's country before the number is typed.
        shadowOf(list).clickOnItem(row);
        ((EditText) activity.findViewById(R.id.etphonenumber)).setText(number);
        ((EditText) activity.findViewById(R.id.edt_message)).setText(message);
        activity.findViewById(R.id.btn_send).performClick();
        return activity;
    }

    private static String opened(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the next started intent is read. If nothing was started, the getAction call below
        // fails with a null pointer.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    @Test
    public void whatsDirect_installed_opensChatWithNumberAndMessage() {
        installWhatsApp();
        Activity activity = send(WhatsDirectActivity_hardly.class, "91", "9876543210", "hello");
        // The code 91 and the number 9876543210 are joined by a single space after phone=.
        assertEquals("whatsapp://send/?text=hello&phone=91 9876543210", opened(activity));
    }

    @Test
    public void searchProfile_installed_opensChatWithNumberAndMessage() {
        installWhatsApp();
        Activity activity = send(Searchprofile_hardly.class, "44", "7700900123", "hello");
        assertEquals("whatsapp://send/?text=hello&phone=44 7700900123", opened(activity));
    }

    @Test
    public void notInstalled_saysSoAndOpensStorePage() {
        // No package is installed in this test, so both screens go to the store page and show the
        // same toast.
        for (Class<? extends Activity> screen : screens()) {
            Activity activity = send(screen, "91", "9876543210", "hello");
            assertEquals(screen.getSimpleName(), STORE, opened(activity));
            assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void notInstalled_noStoreApp_saysSoWithoutCrashing() {
        // With activity checking on, starting an intent that no installed app can resolve throws.
        // The test therefore checks that the screens still show the toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> screen : screens()) {
            send(screen, "91", "9876543210", "hello");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.getSimpleName(), "WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void message_spacesAndAmpersand_areFormEncoded() {
        installWhatsApp();
        for (Class<? extends Activity> screen : screens()) {
            // Spaces become + and & becomes %26, as in form encoding, so the message cannot split
            // the query string.
            Activity activity = send(screen, "91", "98765", "hi there & you");
            assertEquals(screen.getSimpleName(),
                    "whatsapp://send/?text=hi+there+%26+you&phone=91 98765", opened(activity));
        }
    }

    @Test
    public void adFlow_offlineOpensAtOnce_facebookFallbackEndsInChat() {
        installWhatsApp();
        String chat = "whatsapp://send/?text=hello&phone=91 98765";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Class<? extends Activity> screen : screens()) {
            // Facebook fallback once start_fb reaches fbsec: its error still opens the chat.
            Hardly_Const.start_fb = Hardly_Const.fbsec;
            Activity activity = send(screen, "91", "98765", "hello");
            // At the tap, nothing has started while the ad attempt is pending; the chat opens only
            // once the looper runs.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(screen.getSimpleName(), chat, opened(activity));
        }
        // With no active network, the screens skip the ad and start the chat straight from the
        // click, with no idle in between.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : screens()) {
            Activity activity = send(screen, "91", "98765", "hello");
            assertEquals(screen.getSimpleName(), chat, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity>[] screens() {
        // Unchecked generic array listing the two screens that share the send flow.
        return new Class[]{WhatsDirectActivity_hardly.class, Searchprofile_hardly.class};
    }
}
