/*
 * Walks the text-sharing section from the language choice down to a single text and its share
 * intent, using PojoShayri's arrays as the expected data. Each screen is started with the intent
 * the previous one produced, read through next, so the extras passed along (languge, ShayriType,
 * ShayriLang, Position, Fullshayri, ShayriArray) are checked end to end. Ad paths are chosen by
 * setting Hardly_Const fields and the network state, and TestSupport.reset runs before every test.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage.LaungageActivity;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage.ShayriHomepage_hardly;

@RunWith(RobolectricTestRunner.class)
public class ShayriFlowTest {

    /**
     * Language keys spelled as the screens send and expect them. TITLES holds the heading each key
     * shows, matched by index.
     */
    private static final String[] KEYS = {"english", "gujarati", "hindi", "panjabi", "malyalam",
            "tamil", "telugu", "urdu", "marathi"};
    private static final String[] TITLES = {"English", "Gujarati", "Hindi", "Punjabi", "Malayalam",
            "Tamil", "Telugu", "Urdu", "Marathi"};

    @Before
    public void resetAds() {
        TestSupport.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Intent for the full-text screen, carrying the chosen text, the whole array and its position.
     */
    private static Intent full(String[] texts, int pos) {
        return new Intent().putExtra("Fullshayri", texts[pos]).putExtra("ShayriArray", texts)
                .putExtra("Position", pos);
    }

    @Test
    public void languageToOneText_throughTheAdFlows() {
        // Online with both ad counters due: AdMob fails, Facebook fails, then the screen opens.
        Hardly_Const.start_admob = Hardly_Const.admobsec;
        Hardly_Const.start_fb = Hardly_Const.fbsec;
        LaungageActivity lang = start(LaungageActivity.class, new Intent());
        lang.findViewById(R.id.hindi).performClick();
        // The tap starts nothing until both failed ad attempts are handled on the looper.
        assertNull(next(lang));
        idle();
        Intent toHome = next(lang);
        assertEquals(ShayriHomepage_hardly.class.getName(), toHome.getComponent().getClassName());

        ShayriHomepage_hardly home = start(ShayriHomepage_hardly.class, toHome);
        assertEquals("Hindi", text(home, R.id.tooltext));
        RecyclerView categories = home.findViewById(R.id.cetegory);
        PojoShayri pojo = new PojoShayri();
        // Row 1 of the category list shows pojo.hindi[1] and leads to the "Sad Status" list in
        // Hindi.
        assertEquals(pojo.hindi[1], ((TextView) categories.getChildAt(1).findViewById(R.id.txtcategory)).getText());
        categories.getChildAt(1).performClick();
        Intent toList = next(home);
        assertEquals("Sad Status", toList.getStringExtra("ShayriType"));
        assertEquals("hindi", toList.getStringExtra("ShayriLang"));

        AD_MainShayri_Activity list = start(AD_MainShayri_Activity.class, toList);
        assertEquals("Sad Status", text(list, R.id.tooltext));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list shows every entry of hin_sad.
        assertEquals(pojo.hin_sad.length, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        // Tapping a row also waits on the looper before the full-text screen opens.
        assertNull(next(list));
        idle();
        Intent toFull = next(list);
        assertEquals(1, toFull.getIntExtra("Position", -1));

        AD_FullShayri_Activity one = start(AD_FullShayri_Activity.class, toFull);
        assertEquals(pojo.hin_sad[1], text(one, R.id.txtfullshayri));
        one.findViewById(R.id.btnnext).performClick();
        // Next from position 1 shows entry 2, and two taps on previous then go back to entry 0.
        assertEquals(pojo.hin_sad[2], text(one, R.id.txtfullshayri));
        one.findViewById(R.id.btnprevious).performClick();
        one.findViewById(R.id.btnprevious).performClick();
        assertEquals(pojo.hin_sad[0], text(one, R.id.txtfullshayri));
        one.findViewById(R.id.btnshare).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, where its action, type and
        // text are read.
        Intent shared = next(one).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals(pojo.hin_sad[0], shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyLanguageKeyAndCategoryLabelFindsAList() {
        String[] labels = new PojoShayri().english;
        AD_MainShayri_Activity list = start(AD_MainShayri_Activity.class,
                new Intent().putExtra("ShayriType", labels[0]).putExtra("ShayriLang", KEYS[0]));
        // Identity set: every language and label pair must give a distinct, non-empty array
        // instance, so no two pairs return the same one.
        Set<String[]> seen = Collections.newSetFromMap(new IdentityHashMap<String[], Boolean>());
        for (int k = 0; k < KEYS.length; k++) {
            ShayriHomepage_hardly home = start(ShayriHomepage_hardly.class,
                    new Intent().putExtra("languge", KEYS[k]));
            assertEquals(TITLES[k], text(home, R.id.tooltext));
            // Every language shows seven categories.
            assertEquals(KEYS[k], 7, ((RecyclerView) home.findViewById(R.id.cetegory)).getAdapter().getItemCount());
            for (String label : labels) {
                // The field is cleared before each lookup so every call starts from the same
                // state.
                list.ShayriList = null;
                String[] texts = list.checkShayriData(KEYS[k], label);
                assertNotNull(KEYS[k] + " " + label, texts);
                assertTrue(KEYS[k] + " " + label, texts.length > 0 && seen.add(texts));
            }
        }
    }

    @Test
    public void categoryTitleStartsWithACapital() {
        AD_MainShayri_Activity list = Robolectric.buildActivity(AD_MainShayri_Activity.class,
                new Intent().putExtra("ShayriType", "funny Status").putExtra("ShayriLang", "english"))
                .create().get();
        // Lower-case "funny" is shown as "Funny" in the heading.
        assertEquals("Funny Status", text(list, R.id.tooltext));
    }

    @Test
    public void nextAndPreviousStopAtTheFirstAndLastText() {
        String[] texts = new PojoShayri().eng_love;
        AD_FullShayri_Activity one = start(AD_FullShayri_Activity.class, full(texts, 0));
        // Previous at position 0 stays on the first text. Tapping next as many times as there are
        // texts ends on the last text rather than moving past it.
        one.findViewById(R.id.btnprevious).performClick();
        assertEquals(texts[0], text(one, R.id.txtfullshayri));
        for (int i = 0; i < texts.length; i++) {
            one.findViewById(R.id.btnnext).performClick();
        }
        assertEquals(texts[texts.length - 1], text(one, R.id.txtfullshayri));
    }

    @Test
    public void onlyTheThirdTapWaitsForAnAd_andOfflineNeverWaits() {
        LaungageActivity lang = start(LaungageActivity.class, new Intent());
        // The first two taps open their screen at once; the third waits for the looper before
        // anything starts.
        lang.findViewById(R.id.urdu).performClick();
        assertEquals("urdu", next(lang).getStringExtra("languge"));
        lang.findViewById(R.id.tamil).performClick();
        assertEquals("tamil", next(lang).getStringExtra("languge"));
        lang.findViewById(R.id.malayalam).performClick();
        assertNull(next(lang));
        idle();
        // The Malayalam view sends the key "malyalam", spelled as in KEYS.
        assertEquals("malyalam", next(lang).getStringExtra("languge"));

        // With btn_click at 2 the next tap is the third, but offline it still opens the screen at
        // once.
        Hardly_Const.btn_click = 2;
        ConnectivityManager cm = (ConnectivityManager) lang
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        lang.findViewById(R.id.marathi).performClick();
        assertEquals("marathi", next(lang).getStringExtra("languge"));
    }

    @Test
    public void openedOffline_wifiOnlyWithWifiOff_survivesANetworkBroadcast() {
        TestSupport.offlineWithoutMobileNetwork();
        LaungageActivity lang = start(LaungageActivity.class, new Intent());
        // A connectivity broadcast while the screen is open offline must not break it; the tap
        // after it still starts the language screen straight away.
        TestSupport.connectivityBroadcast();
        lang.findViewById(R.id.urdu).performClick();
        assertEquals("urdu", next(lang).getStringExtra("languge"));
    }
}
