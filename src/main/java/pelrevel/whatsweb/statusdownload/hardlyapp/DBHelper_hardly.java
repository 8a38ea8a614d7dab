package pelrevel.whatsweb.statusdownload.hardlyapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite database "deletemesseges": every message that NLServices stored, one row each,
 * with its chat, text, time ("yyyy-MM-dd HH:mm:ss SSS", so text order is time order) and cond
 * (1 for a group chat).
 */
public class DBHelper_hardly extends SQLiteOpenHelper {
    private static final String TABLE = "messages";

    public DBHelper_hardly(Context context) {
        super(context, "deletemesseges", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, msg TEXT, datetime TEXT, cond INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertMsg(String name, String msg, String datetime, int cond) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("msg", msg);
        values.put("datetime", datetime);
        values.put("cond", cond);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Each chat with its latest message, the newest chat first. */
    public List<ChatS_hardly> getAllChats() {
        List<ChatS_hardly> chats = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT name, msg, datetime, cond FROM " + TABLE
                + " m WHERE id = (SELECT id FROM " + TABLE + " WHERE name = m.name ORDER BY datetime DESC, id DESC LIMIT 1)"
                + " ORDER BY datetime DESC", null);
        while (c.moveToNext()) {
            chats.add(new ChatS_hardly(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)));
        }
        c.close();
        return chats;
    }

    /** The messages of one chat, the oldest first. */
    public List<Message> getAllMsgfromchat(String name) {
        return messages("name = ?", name);
    }

    /** The messages of one day, given as "yyyy-MM-dd". */
    public List<Message> getdatevisedata(String day) {
        return messages("substr(datetime, 1, 10) = ?", day);
    }

    private List<Message> messages(String where, String arg) {
        List<Message> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"msg", "datetime"}, where, new String[]{arg}, null, null, "datetime, id");
        while (c.moveToNext()) {
            list.add(new Message(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public void deleteChat(String name) {
        getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }

    public void deleteallchats() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void closeDB() {
        close();
    }
}
