package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;

/**
 * Stores each WhatsApp message notification in DBHelper_hardly, so that a message deleted
 * later can still be read, then sends the local broadcast "Msg". A bundle's summary ("3 new
 * messages") is skipped. A group conversation is stored under its conversation title with cond 1.
 */
public class NLServices extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (!"com.whatsapp".equals(sbn.getPackageName()) || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) {
            return;
        }
        int cond = 0;
        if (extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION)) {
            cond = 1;
            CharSequence group = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
            if (group != null) {
                title = group;
            }
        }
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault()).format(new Date(sbn.getPostTime()));
        DBHelper_hardly db = new DBHelper_hardly(getApplicationContext());
        db.insertMsg(title.toString(), text.toString(), datetime, cond);
        db.closeDB();
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("Msg"));
    }
}
