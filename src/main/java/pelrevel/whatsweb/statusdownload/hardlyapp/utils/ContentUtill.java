package pelrevel.whatsweb.statusdownload.hardlyapp.utils;

import android.database.Cursor;
import android.provider.BaseColumns;

/**
 * Reads values from MediaStore cursors.
 */
public class ContentUtill {

    /**
     * Returns the _ID of the cursor's current row as text, ready to append to a content URI.
     */
    public static String getLong(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
    }
}
