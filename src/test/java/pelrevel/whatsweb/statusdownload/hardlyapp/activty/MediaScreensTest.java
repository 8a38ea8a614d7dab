/*
 * Tests the WhatsApp media screens under Robolectric: images, video, GIFs, documents, audio, voice
 * notes and stickers. Each screen lists files that put creates under external storage, and a tap
 * on a row opens the matching viewer once the ad step has run. Every test resets the ad state and
 * registers MediaProvider as the media authority, so MediaStore lookups find an _ID for any file
 * that exists. put can also register a duration, which the audio and voice lists show as mm:ss.
 * Further tests cover the audio player, the empty folder views and the network receivers while
 * offline.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;
import java.util.Map;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.TestSupport;
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyGiflistAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyImagelistAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyVoiceAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /** MediaStore as a device has it: one audio row, _ID 7, for each file that exists. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Takes the path from the first selection argument with its % wildcards stripped. It
         * answers with one row holding that path and _ID 7 if the file is on disk, or an empty
         * cursor if not. Values go into the columns in projection order, so the path column must
         * come first and the id second.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            String path = args[0].replace("%", "");
            if (new File(path).exists()) c.addRow(new Object[]{path, 7});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Reports one deleted row without removing anything, so callers that check the count see
         * success.
         */
        @Override public int delete(Uri uri, String where, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String where, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        // Registered under the authority media, the one MediaStore URIs use, so screens and the
        // player query this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Creates an empty file at WhatsApp/Media/folder/name under external storage and makes any
     * missing parent folders. name may hold a subfolder, as in 202401/PTT-1.opus. A positive
     * durationMs becomes the file's duration metadata. A value of 0 gives the file no duration,
     * which the lists show as 00:00.
     */
    private static File put(String folder, String name, int durationMs) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + folder + "/" + name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        if (durationMs > 0) {
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        }
        return f;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler);
    }

    private static View row(Activity a, int pos) {
        // Finds the row by adapter position rather than by child index, and needs that row to be
        // laid out already.
        return list(a).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps a row with the ad due, runs the main looper, and returns the screen it opened. */
    private static Intent tapWithAd(Activity a, int pos) {
        row(a, pos).performClick();
        // The click alone starts nothing; only after the looper runs does the chosen screen start.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void imageScreenListsItsFilesAndOpensTheTappedOneAfterTheAd() throws Exception {
        File img = put("WhatsApp Images", "a.jpg", 0);
        // An empty Sent subfolder must not become a row: the list expects exactly the one image.
        new File(img.getParentFile(), "Sent").mkdirs();
        Activity a = Robolectric.buildActivity(ImageActivity_hardly.class).setup().get();
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.noimage).getVisibility());

        // btn_click at 2 makes the ad due on this tap, as tapWithAd requires.
        Hardly_Const.btn_click = 2;
        Intent next = tapWithAd(a, 0);
        assertEquals(ShowImageActivity_hardly.class.getName(), next.getComponent().getClassName());
        assertEquals(img.getAbsolutePath(), next.getStringExtra("SHOWIMAGE"));
        assertNotNull(Robolectric.buildActivity(ShowImageActivity_hardly.class, next).setup().get());
    }

    @Test
    public void videoScreenOpensThePlayerWithThePath() throws Exception {
        File v = put("WhatsApp Video", "v.mp4", 0);
        Activity a = Robolectric.buildActivity(VideoActivity_hardly.class).setup().get();
        Hardly_Const.btn_click = 2;
        Intent next = tapWithAd(a, 0);
        assertEquals(v.getAbsolutePath(), next.getStringExtra("uri"));
        Activity player = Robolectric.buildActivity(VideoPlayActivity_hardly.class, next).setup().get();
        VideoView view = player.findViewById(R.id.videoview);
        assertEquals(v.getAbsolutePath(), shadowOf(view).getVideoURIString());
    }

    @Test
    public void gifScreenOpensTheGifViewerWithThePath() throws Exception {
        // The GIF file uses the .mp4 extension, and the viewer plays it in a VideoView.
        File g = put("WhatsApp Animated Gifs", "g.mp4", 0);
        Activity a = Robolectric.buildActivity(GifActivity_hardly.class).setup().get();
        // The GIF and document screens are checked with start_admob set equal to admobsec instead
        // of btn_click, which also makes the ad due.
        Hardly_Const.start_admob = Hardly_Const.admobsec;
        Intent next = tapWithAd(a, 0);
        assertEquals(ShowGifActivity_hardly.class.getName(), next.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(ShowGifActivity_hardly.class, next).setup().get();
        VideoView view = viewer.findViewById(R.id.videoview);
        assertEquals(g.getAbsolutePath(), shadowOf(view).getVideoURIString());
    }

    @Test
    public void docScreenOpensTheDocumentInAnotherAppThroughTheFileProvider() throws Exception {
        put("WhatsApp Documents", "report.pdf", 0);
        Activity a = Robolectric.buildActivity(DocActivity_hardly.class).setup().get();
        assertEquals("report.pdf", ((TextView) row(a, 0).findViewById(R.id.docname)).getText().toString());
        Hardly_Const.start_admob = Hardly_Const.admobsec;
        // The screen starts a chooser, so the ACTION_VIEW intent sits in that chooser's
        // EXTRA_INTENT.
        Intent view = tapWithAd(a, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI comes from the FileProvider with the external_files root. It holds the path
        // relative to external storage, with the space encoded as %20. TestSupport.reset clears
        // FileProvider's cache so this root points at this test's storage folder.
        assertEquals("content://pelrevel.whatsweb.statusdownload.hardlyapp.provider/external_files/"
                + "WhatsApp/Media/WhatsApp%20Documents/report.pdf", view.getData().toString());
        // The viewing app gets read access to the file through the grant flag.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void audioScreenShowsDurationsAndOpensThePlayer() throws Exception {
        File s = put("WhatsApp Audio", "song.mp3", 125000);
        put("WhatsApp Audio", "long.mp3", 59000);
        put("WhatsApp Audio", "bare.mp3", 0);
        // Durations show as mm:ss. For example, 125000 ms is 125 s, or 2 min 5 s, so 02:05, and
        // 59000 ms is 00:59. A file with no duration shows 00:00.
        Map<String, String> times = Map.of("song.mp3", "02:05", "long.mp3", "00:59", "bare.mp3", "00:00");
        Activity a = Robolectric.buildActivity(AudioActivity_hardly.class).setup().get();
        // The test does not fix the row order, so while checking each row it records where
        // song.mp3 sits, for the tap below.
        int pos = -1;
        for (int i = 0; i < 3; i++) {
            String name = ((TextView) row(a, i).findViewById(R.id.songname)).getText().toString();
            String time = ((TextView) row(a, i).findViewById(R.id.songtime)).getText().toString();
            assertEquals(times.get(name), time);
            if (name.equals("song.mp3")) pos = i;
        }
        Hardly_Const.btn_click = 2;
        Intent next = tapWithAd(a, pos);
        assertEquals(PlayAudioActivity_hardly.class.getName(), next.getComponent().getClassName());
        assertEquals(s.getAbsolutePath(), next.getStringExtra("SHOWAUDIO"));
    }

    @Test
    public void voiceScreenListsOneLevelOfSubFoldersAndSkipsNomedia() throws Exception {
        // .nomedia files at both levels must be skipped, and files one folder down must be listed,
        // so five files give three rows.
        put("WhatsApp Voice Notes", ".nomedia", 0);
        put("WhatsApp Voice Notes", "top.opus", 3000);
        put("WhatsApp Voice Notes", "202401/.nomedia", 0);
        File inner = put("WhatsApp Voice Notes", "202401/PTT-1.opus", 65000);
        put("WhatsApp Voice Notes", "bare.opus", 0);
        // The nested PTT-1.opus file has 65000 ms, which is 65 s and shows as 01:05.
        Map<String, String> times = Map.of("top.opus", "00:03", "PTT-1.opus", "01:05", "bare.opus", "00:00");
        Activity a = Robolectric.buildActivity(VoiceActivity_hardly.class).setup().get();
        // The voice screen sets its own title.
        assertEquals("Voice", ((TextView) a.findViewById(R.id.title1)).getText().toString());
        assertEquals(3, list(a).getAdapter().getItemCount());
        int pos = -1;
        for (int i = 0; i < 3; i++) {
            String name = ((TextView) row(a, i).findViewById(R.id.songname)).getText().toString();
            assertEquals(times.get(name), ((TextView) row(a, i).findViewById(R.id.songtime)).getText().toString());
            if (name.equals("PTT-1.opus")) pos = i;
        }
        Hardly_Const.btn_click = 2;
        assertEquals(inner.getAbsolutePath(), tapWithAd(a, pos).getStringExtra("SHOWAUDIO"));
    }

    /**
     * Offline on a device without a mobile network: each list keeps one receiver for all its
     * rows, a connectivity broadcast leaves it working, and Wi-Fi coming on releases it.
     */
    @Test
    public void offlineListsKeepOneReceiverUntilWifiComesOn() throws Exception {
        TestSupport.offlineWithoutMobileNetwork();
        for (String n : new String[]{"a", "b", "c"}) {
            put("WhatsApp Images", n + ".jpg", 0);
            put("WhatsApp Animated Gifs", n + ".mp4", 0);
            put("WhatsApp Video", n + ".mp4", 0);
            put("WhatsApp Voice Notes", n + ".opus", 1000);
        }
        for (Class<? extends Activity> screen : List.of(ImageActivity_hardly.class, GifActivity_hardly.class,
                VoiceActivity_hardly.class, VideoActivity_hardly.class)) {
            // getChildCount counts laid-out rows, so all three rows were bound for each screen,
            // and each row bound offline is a chance to register a receiver.
            assertEquals(3, list(Robolectric.buildActivity(screen).setup().get()).getChildCount());
        }
        List<Class<?>> receivers = List.of(MyImagelistAdapter_hardly.NetworkChangeReceiver.class,
                MyGiflistAdapter_hardly.NetworkChangeReceiver.class, MyVoiceAdapter_hardly.NetworkChangeReceiver.class);
        for (Class<?> r : receivers) {
            // One receiver per adapter class, no matter how many rows were bound.
            assertEquals(1, TestSupport.connectivityReceivers(r));
        }
        // The offline broadcast comes first and must leave the receivers in place. The Wi-Fi
        // broadcast that follows must remove every one of them.
        TestSupport.connectivityBroadcast();
        TestSupport.wifiOn();
        for (Class<?> r : receivers) {
            assertEquals(0, TestSupport.connectivityReceivers(r));
        }
    }

    @Test
    public void emptyOrMissingFolderShowsNothingFound() throws Exception {
        // With no image folder at all, the list gets no adapter and the noimage view shows.
        Activity image = Robolectric.buildActivity(ImageActivity_hardly.class).setup().get();
        assertEquals(View.VISIBLE, image.findViewById(R.id.noimage).getVisibility());
        assertNull(list(image).getAdapter());

        // A stickers folder that holds only an empty subfolder also counts as empty.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Stickers/pack").mkdirs();
        Activity sticker = Robolectric.buildActivity(StickerActivity_hardly.class).setup().get();
        assertEquals(View.VISIBLE, sticker.findViewById(R.id.noimage).getVisibility());
        assertNull(list(sticker).getAdapter());

        Activity voice = Robolectric.buildActivity(VoiceActivity_hardly.class).setup().get();
        TextView none = voice.findViewById(R.id.noimage);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The voice screen reuses the noimage view with its own message.
        assertEquals("No Voice Found", none.getText().toString());
    }

    private static PlayAudioActivity_hardly player(File f) {
        // The player reads the file's path from the SHOWAUDIO extra.
        Intent i = new Intent().putExtra("SHOWAUDIO", f.getAbsolutePath());
        return Robolectric.buildActivity(PlayAudioActivity_hardly.class, i).setup().get();
    }

    @Test
    public void playerShowsTitleTimesPlaysPausesSeeksAndShares() throws Exception {
        File f = put("WhatsApp Audio", "song.remix.mp3", 125000);
        PlayAudioActivity_hardly p = player(f);
        // The title is the file name up to its first dot, so song.remix.mp3 shows as song.
        assertEquals("song", ((TextView) p.findViewById(R.id.txt_file)).getText().toString());

        VideoView vv = p.findViewById(R.id.vvScreen);
        assertEquals(f.getAbsolutePath(), shadowOf(vv).getVideoPath());
        // The shadow VideoView has no real media. The test sets the duration itself and fires the
        // prepared listener by hand, and 125000 ms then shows as 02:05 on the end label.
        shadowOf(vv).setDuration(125000);
        shadowOf(vv).getOnPreparedListener().onPrepared(null);
        assertEquals("02:05", ((TextView) p.findViewById(R.id.tvEndVideo)).getText().toString());

        View play = p.findViewById(R.id.btnPlayVideo);
        // Each tap toggles playback and swaps the button's background between pause_icon and
        // play_button.
        play.performClick();
        assertTrue(vv.isPlaying());
        assertEquals(R.drawable.pause_icon, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(vv.isPlaying());
        assertEquals(R.drawable.play_button, shadowOf(play.getBackground()).getCreatedFromResId());

        SeekBar bar = p.findViewById(R.id.sbVideo);
        // The seek happens in onStopTrackingTouch, which the test calls directly because no touch
        // takes place. The player moves to 60000 ms and the start label shows 01:00.
        bar.setProgress(60000);
        p.onStopTrackingTouch(bar);
        assertEquals(60000, vv.getCurrentPosition());
        assertEquals("01:00", ((TextView) p.findViewById(R.id.tvStartVideo)).getText().toString());

        // share sends a file URI of the path. btn_share instead sends the MediaStore audio URI
        // built from the _ID 7 that MediaProvider returns for that path.
        p.findViewById(R.id.share).performClick();
        Intent file = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(f), file.getParcelableExtra(Intent.EXTRA_STREAM));
        p.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playerDeletesOnlyAfterTheConfirmDialog() throws Exception {
        File f = put("WhatsApp Voice Notes", "PTT-2.opus", 4000);
        PlayAudioActivity_hardly p = player(f);
        p.findViewById(R.id.btn_delete).performClick();
        // Pressing delete only shows a dialog; the file is still there at this point.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(f.exists());
        // The negative button closes the dialog and keeps both the file and the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(f.exists());
        assertFalse(p.isFinishing());

        p.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming deletes the file and finishes the player.
        assertFalse(f.exists());
        assertTrue(p.isFinishing());
    }
}
