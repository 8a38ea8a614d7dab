/*
 * Drives the chat list screen under Robolectric against messages stored through
 * NLServicesTest.post. The tests cover ordering chats by their newest message, opening a chat's
 * messages, reloading when a new message arrives, and selection by long press followed by delete.
 * Each test starts from TestSupport.reset and the same three posts. It opens the screen through a
 * controller that tearDown then takes down. chatList idles the main looper before any rows are
 * read, so work queued there has run first.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServicesTest.at;
import static pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServicesTest.post;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class MainActivity_hardlyTest {
    /**
     * Set by open, and used by tearDown to end the screen the test opened.
     */
    private ActivityController<MainActivity_hardly> controller;

    @Before
    public void setUp() {
        TestSupport.reset();
        // These three posts make two chats. Anna has two messages, hello at 09:05 and the later
        // one at 11:30. The group Family has one message at 10:00. The tests below count on
        // exactly these rows and times.
        post("com.whatsapp", "Anna", "hello", at(0, 9, 5), null);
        post("com.whatsapp", "Family: Carl", "dinner at 8", at(0, 10, 0), "Family");
        post("com.whatsapp", "Anna", "are you there?", at(0, 11, 30), null);
    }

    /** Ends the screens, so that no receiver of a past test hears "Msg". */
    @After
    public void tearDown() {
        // Pause, stop and destroy run in the order a real lifecycle would take.
        controller.pause().stop().destroy();
    }

    private MainActivity_hardly open() {
        controller = Robolectric.buildActivity(MainActivity_hardly.class).setup();
        return controller.get();
    }

    /**
     * Reads the text of view id inside the i-th child of the list. Children are the laid-out rows,
     * so i counts from the top of the screen.
     */
    static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    static RecyclerView chatList(MainActivity_hardly activity) {
        // Runs work queued on the main looper first, so the list reflects any post made since the
        // screen opened.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.chatlist);
    }

    @Test
    public void listsChatsNewestFirstAndARowOpensItsMessages() {
        MainActivity_hardly activity = open();
        RecyclerView list = chatList(activity);
        // Two rows, not three: Anna's two messages share one row, which shows her latest message
        // at 11:30, above Family's 10:00 message.
        assertEquals(2, list.getChildCount());
        assertEquals("Anna", row(list, 0, R.id.chatname));
        assertEquals("are you there?", row(list, 0, R.id.chatmsg));
        assertEquals("11:30", row(list, 0, R.id.timeb));
        assertEquals("Family", row(list, 1, R.id.chatname));

        // With nothing selected, a tap on a row starts the chat view and passes the chat's name as
        // the chatname extra.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(chatview_hardly.class.getName(), next.getComponent().getClassName());
        assertEquals("Anna", next.getStringExtra("chatname"));

        // The chat view is built from that same intent and lists the chat's messages oldest first.
        // substring(11) skips whatever precedes the HH:mm time in text2.
        chatview_hardly chat = Robolectric.buildActivity(chatview_hardly.class, next).setup().get();
        ListView msgs = chat.findViewById(R.id.msglist);
        assertEquals(2, msgs.getAdapter().getCount());
        TextView first = msgs.getChildAt(0).findViewById(android.R.id.text1);
        TextView time = msgs.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals("hello", first.getText().toString());
        assertEquals("09:05", time.getText().toString().substring(11));
    }

    @Test
    public void newMessageReloadsTheList() {
        MainActivity_hardly activity = open();
        // This post comes after the screen is open. chatList then idles the looper, and the list
        // must grow to three rows with Ben, the newest, on top.
        post("com.whatsapp", "Ben", "new one", at(0, 12, 0), null);
        RecyclerView list = chatList(activity);
        assertEquals(3, list.getChildCount());
        assertEquals("Ben", row(list, 0, R.id.chatname));
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesTheChosenChat() {
        MainActivity_hardly activity = open();
        RecyclerView list = chatList(activity);
        // A long press on Family starts selection and sets the static actionMode. The two taps on
        // Anna then select and unselect her, so no chat opens and the count title stays at 1.
        list.getChildAt(1).performLongClick();
        assertNotNull(MainActivity_hardly.actionMode);
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1", MainActivity_hardly.actionMode.getTitle().toString());

        // Delete removes the selected chat and ends selection, which clears actionMode.
        activity.findViewById(R.id.delete).performClick();
        assertNull(MainActivity_hardly.actionMode);
        list = chatList(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("Anna", row(list, 0, R.id.chatname));
        // A new DBHelper_hardly checks the store directly: Family's messages are gone and Anna's
        // two remain.
        DBHelper_hardly db = new DBHelper_hardly(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getAllMsgfromchat("Family").size());
        assertEquals(2, db.getAllMsgfromchat("Anna").size());
        db.closeDB();
    }

    @Test
    public void unselectingTheLastRowEndsSelection() {
        MainActivity_hardly activity = open();
        RecyclerView list = chatList(activity);
        // Selecting one row and tapping it again leaves nothing selected, which ends the action
        // mode.
        list.getChildAt(0).performLongClick();
        list.getChildAt(0).performClick();
        assertNull(MainActivity_hardly.actionMode);
    }
}
