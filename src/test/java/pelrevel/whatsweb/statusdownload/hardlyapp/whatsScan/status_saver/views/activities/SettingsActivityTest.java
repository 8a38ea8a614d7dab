/*
 * Checks the settings screen with Robolectric. setUp puts one file in the saved-statuses folder,
 * opens the activity and finds its preference fragment. Each test then works that fragment's list,
 * the confirmation dialog it opens, or its version row.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private File saved;
    private PreferenceFragment settings;

    @Before
    public void setUp() throws IOException {
        // The folder and its one file give the clear action something to remove; mkdirs and
        // createNewFile leave an existing folder or file as it is.
        saved = new File(Environment.getExternalStorageDirectory(), ".WA Status Saver");
        saved.mkdirs();
        new File(saved, "a.jpg").createNewFile();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Running the main looper's pending tasks lets posted work finish before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        // The fragment is read from the framework fragment manager, not a support one, at the
        // activity's content container.
        settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps "clear saved statuses" in the list, as a person would, and answers the dialog. */
    private Dialog askToClear() {
        ListView list = settings.getView().findViewById(android.R.id.list);
        // Position 1 is the list's second row, and the row's view is passed as null.
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void clearEmptiesTheSavedFolderAndKeepsIt() {
        askToClear().findViewById(R.id.fancy_positive).performClick();
        assertTrue(saved.isDirectory());
        // The folder is still a directory but lists no entries, so the a.jpg made in setUp is
        // gone.
        assertEquals(0, saved.list().length);
    }

    @Test
    public void clearAnsweredNoKeepsTheFiles() {
        Dialog dialog = askToClear();
        dialog.findViewById(R.id.fancy_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(saved, "a.jpg").exists());
    }

    @Test
    public void versionRowShowsTheAppVersion() {
        assertEquals("1.0", settings.findPreference(settings.getString(R.string.key_app_version)).getSummary());
    }
}
