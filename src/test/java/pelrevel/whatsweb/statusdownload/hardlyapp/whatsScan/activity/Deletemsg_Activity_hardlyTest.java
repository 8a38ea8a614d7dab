/*
 * Drives the deleted-message screen under Robolectric against three chats that setUp stores by
 * posting notifications through NLServicesTest.post. Each test calls open, which sets whether the
 * notification listener is enabled in secure settings, builds and resumes the activity, and drains
 * the main looper. tearDown then winds that same controller down, so every test must call open
 * exactly once. The tests cover the chat list and the access prompt, the receiver count while
 * offline, the cleanup menu that empties both list and database, and the media tab whose tile
 * opens the image screen.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServicesTest.at;
import static pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServicesTest.post;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.ImageActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.chatAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServices;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.mediaFragment_hardly;

@RunWith(RobolectricTestRunner.class)
public class Deletemsg_Activity_hardlyTest {
    /**
     * Set by open and used by tearDown; it stays null until open runs.
     */
    private ActivityController<Deletemsg_Activity_hardly> controller;

    @Before
    public void setUp() {
        // The reset comes before the posts so the three chats below are stored after it rather
        // than cleared by it.
        TestSupport.reset();
        // Two direct chats and one group chat. The group extras make the service store the last
        // one under "Family" instead of its sender line, giving three chats in all, which the list
        // counts below expect.
        post("com.whatsapp", "Anna", "hello", at(0, 9, 5), null);
        post("com.whatsapp", "Ben", "hi", at(0, 10, 0), null);
        post("com.whatsapp", "Family: Carl", "dinner at 8", at(0, 11, 0), "Family");
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys in lifecycle order so the activity can release what it
        // registered. This throws if open never set controller.
        controller.pause().stop().destroy();
    }

    private Deletemsg_Activity_hardly open(boolean access) {
        // An empty listener list means no access. With access, the flattened component name of
        // NLServices is stored, which is the form this secure setting holds.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                access ? new ComponentName(RuntimeEnvironment.getApplication(), NLServices.class).flattenToString() : "");
        controller = Robolectric.buildActivity(Deletemsg_Activity_hardly.class).setup();
        // Runs posted work, such as showing the access dialog or filling the list, before the test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Depth-first search for the first ListView in a view tree, used to reach the item list inside
     * the popup menu's content view. Returns null when no ListView is found.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void chatTabListsTheChatsAndAsksForAccessWhenMissing() {
        Deletemsg_Activity_hardly activity = open(false);
        RecyclerView list = activity.findViewById(R.id.chatlist);
        // One row per stored chat: Anna, Ben and Family.
        assertEquals(3, list.getChildCount());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow Notification Access", shadowOf(dialog).getTitle().toString());
        // The positive button sends the user to the system listener settings, checked by the
        // action string of the started intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Offline without a mobile network: one receiver for all rows, released once Wi-Fi comes on. */
    @Test
    public void offlineChatListKeepsOneReceiverUntilWifiComesOn() {
        TestSupport.offlineWithoutMobileNetwork();
        Deletemsg_Activity_hardly activity = open(true);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.chatlist)).getChildCount());
        assertEquals(1, TestSupport.connectivityReceivers(chatAdapter_hardly.NetworkChangeReceiver.class));
        // Delivers a connectivity change while still offline, so the single receiver has to
        // survive a broadcast before Wi-Fi is switched on.
        TestSupport.connectivityBroadcast();
        TestSupport.wifiOn();
        assertEquals(0, TestSupport.connectivityReceivers(chatAdapter_hardly.NetworkChangeReceiver.class));
    }

    @Test
    public void noAccessDialogWhenAccessIsGiven() {
        open(true);
        // Null means no alert dialog was shown at all during setup.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cleanupEmptiesTheDatabaseAndTheList() {
        Deletemsg_Activity_hardly activity = open(true);
        // The overflow button opens a popup menu; item 1 is the cleanup entry, as the dialog title
        // checked below confirms.
        activity.findViewById(R.id.more).performClick();
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position and id are both 1; the view argument is null because only the item click
        // listener is exercised.
        menu.performItemClick(null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cleanup Database", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.chatlist);
        // Both the on-screen list and a fresh DBHelper_hardly read of the stored chats must be
        // empty, so cleanup clears storage and not only the adapter.
        assertEquals(0, list.getChildCount());
        DBHelper_hardly db = new DBHelper_hardly(activity);
        assertEquals(0, db.getAllChats().size());
        db.closeDB();
    }

    @Test
    public void mediaTabShowsTheCategoryTilesWhichOpenTheirScreens() {
        Deletemsg_Activity_hardly activity = open(true);
        activity.findViewById(R.id.btn_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mediaactive).getVisibility());
        // The media tab swaps in mediaFragment_hardly under the tag "fragment".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment") instanceof mediaFragment_hardly);
        // The total reads "( 3 )" for the three chats posted in setUp.
        assertEquals("( 3 )", ((android.widget.TextView) activity.findViewById(R.id.totalmsg)).getText().toString());

        // The img tile's started activity is read without idling the looper, so it starts
        // ImageActivity_hardly directly from the click.
        activity.findViewById(R.id.img).performClick();
        assertEquals(ImageActivity_hardly.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
