/*
 * Tests the tracker screen under Robolectric against messages stored through NLServicesTest.post.
 * The tests cover counts for each kind of message, the 24-hour chart, picking a day in the date
 * dialog, the tiles that open other screens, and the last seen tab. open grants the storage
 * permissions, builds the screen and idles the looper so its loading has run. tearDown ends the
 * screen the test opened. storeTwoDays is the shared data set, and most expected numbers are
 * worked out from it.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServicesTest.at;
import static pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServicesTest.post;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pelrevel.whatsweb.statusdownload.hardlyapp.MainActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

@RunWith(RobolectricTestRunner.class)
public class TrackerMainActivity_hardlyTest {
    private ActivityController<TrackerMainActivity_hardly> controller;
    private TrackerMainActivity_hardly activity;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void open() {
        // The permissions are granted before the screen is built, so it starts with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(TrackerMainActivity_hardly.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
    }

    private void storeTwoDays() {
        // Today's ten messages by their text: two photos, one each of video, document, sticker,
        // voice message, audio and GIF, and two plain texts. The posts alternate between Anna and
        // Ben.
        String[] today = {"\uD83D\uDCF7 Photo", "\uD83D\uDCF7 Photo", "\uD83C\uDFA5 Video", "\uD83D\uDCC4 report.pdf", "\uD83D\uDC9F Sticker",
                "\uD83C\uDFA4 Voice message", "\uD83C\uDFB5 Audio", "\uD83D\uDC7E GIF", "hello", "good night"};
        // One hour for each message above, with minute i keeping the times apart. Hour 0 gets one
        // message, 9 two, 13 two, 20 four and 23 one, as the chart test expects.
        int[] hours = {9, 9, 13, 13, 20, 20, 20, 20, 0, 23};
        for (int i = 0; i < today.length; i++) {
            post("com.whatsapp", i % 2 == 0 ? "Anna" : "Ben", today[i], at(0, hours[i], i), null);
        }
        // Yesterday has one photo from Anna and three texts from Carl, four messages in all.
        post("com.whatsapp", "Anna", "\uD83D\uDCF7 Photo", at(1, 15, 0), null);
        post("com.whatsapp", "Carl", "one", at(1, 16, 0), null);
        post("com.whatsapp", "Carl", "two", at(1, 16, 5), null);
        post("com.whatsapp", "Carl", "three", at(1, 17, 0), null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pickDay(int daysAgo) {
        activity.findViewById(R.id.rrdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Date day = new Date(at(daysAgo, 12, 0));
        // Splits the day into year, month and day of month. DatePickerDialog counts months from 0,
        // hence the minus one.
        String[] ymd = new SimpleDateFormat("yyyy-M-d", Locale.US).format(day).split("-");
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked day shows as dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(day), text(R.id.selectdate));
    }

    @Test
    public void trackerCountsEachKindAndBucketsByHour() {
        storeTwoDays();
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainly).getVisibility());
        // Before any day is picked, only today's ten messages count; yesterday's four do not.
        assertEquals("10", text(R.id.totalcount));
        assertEquals("( 2 )", text(R.id.totalimg));
        int[] ones = {R.id.totalvideo, R.id.totaldoc, R.id.totalsticker, R.id.totalvoice, R.id.totalaudio, R.id.totalgif};
        for (int id : ones) {
            assertEquals("( 1 )", text(id));
        }
        // The two plain texts are hello and good night.
        assertEquals("( 2 )", text(R.id.totalmsg));

        // The first data set has one entry per hour, 0 to 23, and each entry's y is that hour's
        // message count.
        LineDataSet hourly = ((LineChart) activity.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        float[] expected = new float[24];
        expected[0] = 1;
        expected[9] = 2;
        expected[13] = 2;
        expected[20] = 4;
        expected[23] = 1;
        for (int h = 0; h < 24; h++) {
            assertEquals("hour " + h, expected[h], hourly.getEntryForIndex(h).getY(), 0f);
        }
    }

    @Test
    public void pickingADayShowsItsCountsOrNoData() {
        storeTwoDays();
        open();
        pickDay(1);
        // Yesterday gives 4 messages: the single photo and Carl's 3 texts.
        assertEquals("4", text(R.id.totalcount));
        assertEquals("( 1 )", text(R.id.totalimg));
        assertEquals("( 3 )", text(R.id.totalmsg));
        assertEquals(View.GONE, activity.findViewById(R.id.nodata).getVisibility());

        // A day with no messages hides the main panel and shows nodata.
        pickDay(5);
        assertEquals(View.GONE, activity.findViewById(R.id.mainly).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void aTileOpensItsScreenThroughTheAdFlow() {
        open();
        // With nothing stored, the screen opens on its nodata view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
        Hardly_Const.btn_click = 2;
        // rr1 goes through the ad step: nothing starts until the looper runs, and then the chat
        // list opens.
        activity.findViewById(R.id.rr1).performClick();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity_hardly.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // rr2 then starts the video screen without waiting for the looper.
        activity.findViewById(R.id.rr2).performClick();
        assertEquals(VideoActivity_hardly.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastSeenTabListsEachChatWithItsLatestTime() {
        storeTwoDays();
        open();
        activity.findViewById(R.id.lastseen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Last Seen", text(R.id.title1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt2).getVisibility());
        ListView list = activity.findViewById(R.id.lastseenlist);
        // Three chats, Anna, Ben and Carl, one row each. Ben's good night at 23:09 today is the
        // latest message of all and comes first.
        assertEquals(3, list.getAdapter().getCount());
        TextView name = list.getChildAt(0).findViewById(android.R.id.text1);
        TextView time = list.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals("Ben", name.getText().toString());
        // Only the last five characters, HH:mm, are compared, whatever precedes them.
        assertEquals("23:09", time.getText().toString().substring(time.length() - 5));

        // The tracker tab brings back the title and the main panel.
        activity.findViewById(R.id.tracker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tracker", text(R.id.title1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainly).getVisibility());
    }

    /** Offline on a device without a mobile network: connectivity broadcasts leave the screen up. */
    @Test
    public void trackerOutlivesConnectivityBroadcastsWithoutMobileNetwork() {
        TestSupport.offlineWithoutMobileNetwork();
        open();
        TestSupport.connectivityBroadcast();
        TestSupport.wifiOn();
        // With no messages stored, nodata still showing means the screen survived both broadcasts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void lastSeenTabShowsTheEmptyViewWithoutMessages() {
        open();
        activity.findViewById(R.id.lastseen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no messages stored, the last seen list shows its empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyview).getVisibility());
    }
}
