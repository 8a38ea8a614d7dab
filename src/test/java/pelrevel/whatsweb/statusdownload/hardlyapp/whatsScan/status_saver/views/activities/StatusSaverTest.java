/*
 * Drives the status saver's screens end to end on Robolectric's external storage. setUp clears
 * shared test state, registers the jpg and mp4 MIME types and makes the WhatsApp statuses folder.
 * The helpers write dated files, start an activity with its main looper idled, and check which
 * activity was started next. The tests walk from home to the recent and saved lists, from a list
 * into the pager viewer, and on to saving, sharing, deleting and video playback. A last test
 * follows the home screen's connectivity receiver over the screen's life.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.models.StatusModel;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * statuses is the folder the recent screen reads; saved is where saves go, and only tests that
     * need it before the app does create it.
     */
    private File statuses, saved;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Mapping the extensions makes MIME lookups give image/jpeg and video/mp4, which the share
        // type check relies on.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStorageDirectory(), ".WA Status Saver");
        statuses.mkdirs();
    }

    private static File file(File dir, String name, long modified) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file holds its own name as bytes, so a copy can be checked by content, as with
            // a.jpg reading back as "a.jpg".
            out.write(name.getBytes());
        }
        // The modification time, in milliseconds, is what the newest-first order is checked
        // against.
        f.setLastModified(modified);
        return f;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Each call takes the next started intent from the shadow; when none was started it is
        // null and the component lookup throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeOpensRecentAtOnceAndSavedThroughTheAdFlow() {
        Statussaver_Activity home = start(Statussaver_Activity.class, null);
        home.findViewById(R.id.fab_recent_stories).performClick();
        // Recent opens at once, with no dialog in between.
        next(home, LiveStatusActivity.class);

        Hardly_Const.btn_click = 2; // the next tap is the third: an interstitial is tried first
        home.findViewById(R.id.fab_saved_stories).performClick();
        // On the ad path a dialog shows first and nothing has been started yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Idling runs the posted work that closes the dialog and then opens the saved screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        next(home, SavedStoriesActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recentListsFilesNewestFirstSkippingNomediaAndFolders() throws IOException {
        // Dates of 1.7e12, 1.0e12 and 9.9e10 ms give the order new, old, oldest. Compared as text,
        // 99000000000 would rank above 1700000000000 because 9 beats 1, so only a numeric order
        // puts oldest.jpg last.
        file(statuses, "old.jpg", 1_000_000_000_000L);
        file(statuses, "new.mp4", 1_700_000_000_000L);
        file(statuses, "oldest.jpg", 99_000_000_000L); // sorts first as text
        // .nomedia is the newest entry and folder is a directory, and neither may appear in the
        // list.
        file(statuses, ".nomedia", 1_800_000_000_000L);
        new File(statuses, "folder").mkdir();

        LiveStatusActivity recent = start(LiveStatusActivity.class, null);
        GridView grid = recent.findViewById(R.id.recent_status_grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // populateItems builds the grid's child views from its adapter, so getChildAt(1) returns a
        // cell.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent open = next(recent, StatusViewPagerActivity.class);
        assertEquals(1, open.getIntExtra("recent_story_position", -1));
        assertEquals(StatusViewPagerActivity.SOURCE_RECENT, open.getStringExtra("incoming_source"));
        ArrayList<String> names = new ArrayList<>();
        for (StatusModel s : (ArrayList<StatusModel>) open.getSerializableExtra("status_list")) {
            names.add(new File(s.getFilePath()).getName());
        }
        assertArrayEquals(new String[]{"new.mp4", "old.jpg", "oldest.jpg"}, names.toArray());

        shadowOf(recent).clickMenuItem(R.id.action_settings);
        next(recent, SettingsActivity.class);
    }

    @Test
    public void recentShowsItsEmptyViewWithoutStatuses() {
        LiveStatusActivity recent = start(LiveStatusActivity.class, null);
        assertEquals(View.GONE, recent.findViewById(R.id.recent_status_grid_view).getVisibility());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.no_recent_stories).getVisibility());
    }

    @Test
    public void aRecentStatusIsSavedThenSharedAndDeletedFromTheSavedScreen() throws IOException {
        file(statuses, "a.jpg", 1_600_000_000_000L);
        LiveStatusActivity recent = start(LiveStatusActivity.class, null);
        GridView grid = recent.findViewById(R.id.recent_status_grid_view);
        // Position 0 is the only status, a.jpg, and no cell view is passed.
        grid.performItemClick(null, 0, 0);
        StatusViewPagerActivity viewer = start(StatusViewPagerActivity.class, next(recent, StatusViewPagerActivity.class));
        // Opened from recent, the viewer hides delete.
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_delete).getVisibility());
        viewer.findViewById(R.id.btn_save).performClick();
        assertEquals("a.jpg", new String(java.nio.file.Files.readAllBytes(new File(saved, "a.jpg").toPath())));

        // The controller is kept so the saved screen can be paused and resumed after the delete.
        ActivityController<SavedStoriesActivity> savedCtl = Robolectric.buildActivity(SavedStoriesActivity.class).setup();
        SavedStoriesActivity savedScreen = savedCtl.get();
        GridView savedGrid = savedScreen.findViewById(R.id.saved_history_grid_view);
        assertEquals(1, savedGrid.getAdapter().getCount());
        savedGrid.performItemClick(null, 0, 0);
        StatusViewPagerActivity savedViewer = start(StatusViewPagerActivity.class, next(savedScreen, StatusViewPagerActivity.class));
        assertEquals(View.GONE, savedViewer.findViewById(R.id.btn_save).getVisibility());

        savedViewer.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        Intent chooser = shadowOf(savedViewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider, not a file path.
        assertEquals("pelrevel.whatsweb.statusdownload.hardlyapp.provider", stream.getAuthority());

        savedViewer.findViewById(R.id.btn_delete).performClick();
        // Delete removes only the saved copy and finishes the viewer, while the original status
        // stays.
        assertFalse(new File(saved, "a.jpg").exists());
        assertTrue(savedViewer.isFinishing());
        assertTrue(new File(statuses, "a.jpg").exists());
        // Pausing and resuming makes the saved screen show its empty view now that its folder
        // holds nothing.
        savedCtl.pause().resume();
        assertEquals(View.VISIBLE, savedScreen.findViewById(R.id.no_saved_stories).getVisibility());
    }

    @Test
    public void savedListsNewestFirst() throws IOException {
        saved.mkdirs();
        // second.jpg is newer by 1e11 ms, so it is item 0.
        file(saved, "first.jpg", 1_500_000_000_000L);
        file(saved, "second.jpg", 1_600_000_000_000L);
        SavedStoriesActivity savedScreen = start(SavedStoriesActivity.class, null);
        GridView grid = savedScreen.findViewById(R.id.saved_history_grid_view);
        assertEquals("second.jpg", new File(((StatusModel) grid.getAdapter().getItem(0)).getFilePath()).getName());
    }

    @Test
    public void aVideoStatusIsPlayedWithItsSeekBarAndTimes() throws IOException {
        File video = file(statuses, "v.mp4", 1_600_000_000_000L);
        // The player is told the file lasts 125000 ms with no preparation delay; 125 s prints as
        // 2:05 below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(125_000, 0));
        ArrayList<StatusModel> list = new ArrayList<>();
        // Building the list here skips the recent screen; the model takes the path, the date as a
        // millisecond string and the MIME type.
        list.add(new StatusModel(video.getPath(), "1600000000000", "video/mp4"));
        Intent intent = new Intent().putExtra("status_list", list).putExtra("incoming_source", StatusViewPagerActivity.SOURCE_RECENT);
        StatusViewPagerActivity viewer = start(StatusViewPagerActivity.class, intent);

        ViewPager pager = viewer.findViewById(R.id.status_view_pager);
        pager.getChildAt(0).findViewById(R.id.play_video).performClick();
        Intent play = next(viewer, VideoViewerActivity.class);
        assertEquals(video.getPath(), play.getStringExtra("media_path"));

        VideoViewerActivity player = start(VideoViewerActivity.class, play);
        ShadowVideoView shadowVideo = shadowOf((VideoView) player.findViewById(R.id.video));
        assertEquals(video.getPath(), shadowVideo.getVideoPath());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals("0:00/2:05", ((TextView) player.findViewById(R.id.duration)).getText().toString());
        // A tap on play_pause while the video plays moves it to PAUSE.
        player.findViewById(R.id.play_pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowVideo.getCurrentVideoState());
    }

    @Test
    public void openedOffline_wifiOnlyWithWifiOff_survivesANetworkBroadcastAndUnregistersOnDestroy() {
        // TestSupport leaves the device offline with no mobile network before the home screen is
        // created.
        TestSupport.offlineWithoutMobileNetwork();
        ActivityController<Statussaver_Activity> home = Robolectric.buildActivity(Statussaver_Activity.class).setup();
        // A connectivity broadcast reaches the live receiver, and the screen must not fail on it.
        TestSupport.connectivityBroadcast();
        // Exactly one NetworkChangeReceiver is registered while the screen lives, and none after
        // destroy.
        assertEquals(1, TestSupport.connectivityReceivers(Statussaver_Activity.NetworkChangeReceiver.class));
        home.pause().stop().destroy();
        assertEquals(0, TestSupport.connectivityReceivers(Statussaver_Activity.NetworkChangeReceiver.class));
    }
}
