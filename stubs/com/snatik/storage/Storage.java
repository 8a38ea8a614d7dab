package com.snatik.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for com.snatik:storage's Storage (not served by Maven Central): a small working
 * replacement with the members the app calls, on real files under the external storage.
 */
public class Storage {

    public Storage(Context context) {
    }

    public String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Creates the folder and any missing parents; true when it exists afterwards. */
    public boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the folder with all it holds; true when it is gone afterwards. */
    public boolean deleteDirectory(String path) {
        delete(new File(path));
        return !new File(path).exists();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
