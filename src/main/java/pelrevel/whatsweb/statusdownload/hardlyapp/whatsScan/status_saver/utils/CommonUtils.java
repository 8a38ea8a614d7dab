package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Helpers of the status saver: logging, the storage permission and its stored denial, the pro
 * flag, and file types.
 */
public class CommonUtils {

    private static final String PREFS = "status_saver";
    private static final String KEY_PERMISSION_DENIED = "permission_denied_status";
    private static final String KEY_PRO_VERSION = "is_pro_version";

    public static void logCustomEvent(String tag, String type, String message) {
        Log.d(tag, type + ": " + message);
    }

    /** True only when both read and write are granted, as the splash asks for both. */
    public static boolean isStoragePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getPermissionDeniedStatus(Context context) {
        return prefs(context).getString(KEY_PERMISSION_DENIED, "");
    }

    public static void setPermissionDeniedStatus(String status, Context context) {
        prefs(context).edit().putString(KEY_PERMISSION_DENIED, status).apply();
    }

    /** The stored pro flag; nothing in the app sets it, so this answers false. */
    public static boolean isProVersion(Context context) {
        return prefs(context).getBoolean(KEY_PRO_VERSION, false);
    }

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The type a content Uri reports, else the one its file extension names (null if unknown). */
    public static String getMimeType(Uri uri, Context context) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
