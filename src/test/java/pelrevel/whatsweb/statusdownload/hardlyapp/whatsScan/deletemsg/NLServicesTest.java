/*
 * Tests the notification listener that records WhatsApp messages, and lends other tests two
 * helpers. post builds a notification as the system would and delivers it to a freshly set-up
 * NLServices. at builds a local timestamp for a given day and time. The tests read back what was
 * stored through DBHelper_hardly, checking grouping by chat name, the group flag, which
 * notifications are skipped, the day filter and the per-chat delete.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pelrevel.whatsweb.statusdownload.hardlyapp.ChatS_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.Message;

@RunWith(RobolectricTestRunner.class)
public class NLServicesTest {

    /** Posts a notification of pkg to NLServices as the system would; group marks a group chat. */
    public static void post(String pkg, String title, String text, long time, String group) {
        Context context = RuntimeEnvironment.getApplication();
        // The title and text are what the listener stores as chat name and message, as the tests
        // below read them back.
        Notification.Builder b = new Notification.Builder(context, "msgs").setContentTitle(title).setContentText(text);
        if (group != null) {
            Bundle extras = new Bundle();
            // A group chat is marked by the conversation flag and title extras, and the service
            // then files the message under the group title instead of the sender line.
            extras.putBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, true);
            extras.putCharSequence(Notification.EXTRA_CONVERSATION_TITLE, group);
            b.addExtras(extras);
        }
        send(pkg, b.build(), time);
    }

    static void send(String pkg, Notification n, long time) {
        // Each call sets up a new service instance. The notification carries the given post time,
        // id 1, and the app's own uid and user.
        Robolectric.setupService(NLServices.class).onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null,
                Process.myUid(), 0, n, Process.myUserHandle(), null, time));
    }

    /** Today (days 0) or an earlier day at the given hour and minute. */
    public static long at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Moves back by whole days first, then pins the hour and minute and zeros the seconds and
        // milliseconds. For example, at(1, 23, 59) gives yesterday at 23:59:00.000 local time.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static List<ChatS_hardly> chats() {
        // Opens and closes its own helper so each call reads the rows stored so far.
        DBHelper_hardly db = new DBHelper_hardly(RuntimeEnvironment.getApplication());
        List<ChatS_hardly> chats = db.getAllChats();
        db.closeDB();
        return chats;
    }

    @Test
    public void storesWhatsAppMessagesByChatAndBroadcastsMsg() {
        final List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("Msg"));
        post("com.whatsapp", "Anna", "hello", at(0, 9, 5), null);
        post("com.whatsapp", "Ben", "hi there", at(0, 10, 15), null);
        post("com.whatsapp", "Anna", "are you there?", at(0, 11, 30), null);

        List<ChatS_hardly> chats = chats();
        // Anna's two messages share one chat, so three posts give two chats; Anna is listed first
        // and holds her latest text.
        assertEquals(2, chats.size());
        assertEquals("Anna", chats.get(0).getName());
        assertEquals("are you there?", chats.get(0).getLastmsg());
        // Cond 0 marks a direct chat and 1 a group, as the next test shows.
        assertEquals(0, chats.get(0).getCond());
        // The stored datetime has the shape yyyy-MM-dd HH:mm:ss SSS, so characters 11 and 12 hold
        // the hour: 11 for the 11:30 post.
        assertEquals(11, Integer.parseInt(chats.get(0).getDatetime().substring(11, 13)));
        assertEquals("yyyy-MM-dd HH:mm:ss SSS".length(), chats.get(0).getDatetime().length());
        assertEquals("Ben", chats.get(1).getName());
        // Local broadcasts are delivered through the main looper, so it is drained before counting
        // one Msg action per post.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, heard.size());
    }

    @Test
    public void groupIsStoredUnderItsTitleWithCondOne() {
        post("com.whatsapp", "Family: Carl", "dinner at 8", at(0, 12, 0), "Family");
        assertEquals("Family", chats().get(0).getName());
        assertEquals(1, chats().get(0).getCond());
    }

    @Test
    public void otherAppsAndSummariesAreIgnored() {
        post("com.example.chat", "Dora", "not whatsapp", at(0, 12, 0), null);
        Context context = RuntimeEnvironment.getApplication();
        // A group summary from the right package is also skipped, so no chat is stored by either
        // post.
        send("com.whatsapp", new Notification.Builder(context, "msgs").setContentTitle("WhatsApp")
                .setContentText("3 new messages").setGroup("g").setGroupSummary(true).build(), at(0, 12, 1));
        assertEquals(0, chats().size());
    }

    @Test
    public void getdatevisedataKeepsOnlyItsDayAndDeleteChatOnlyItsChat() {
        // 23:59 yesterday and 00:01 today sit on either side of midnight, testing the day filter
        // at its edge.
        post("com.whatsapp", "Anna", "yesterday", at(1, 23, 59), null);
        post("com.whatsapp", "Anna", "today", at(0, 0, 1), null);
        post("com.whatsapp", "Ben", "today too", at(0, 8, 0), null);
        DBHelper_hardly db = new DBHelper_hardly(RuntimeEnvironment.getApplication());
        // Today's date is taken from the first ten characters of the stored form rather than
        // rebuilt here.
        String today = db.getAllChats().get(0).getDatetime().substring(0, 10);
        List<Message> day = db.getdatevisedata(today);
        // Anna's and Ben's messages from today both count, while yesterday's is left out; Anna's
        // comes first.
        assertEquals(2, day.size());
        assertEquals("today", day.get(0).getMsg());

        // Deleting Anna removes her messages and leaves Ben's single message in place.
        db.deleteChat("Anna");
        assertEquals(0, db.getAllMsgfromchat("Anna").size());
        assertEquals(1, db.getAllMsgfromchat("Ben").size());
        db.closeDB();
    }
}
