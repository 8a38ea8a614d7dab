/*
 * Plays one audio file whose path comes in the SHOWAUDIO intent extra, using a VideoView as the
 * player, with a play/pause button, a seek bar and elapsed and total time labels. onCreate wires
 * the views and listeners. PreparedListener sets duration and the seek bar maximum, and the play
 * button posts seekrunnable, which polls the player every 500 ms to move the bar until playback
 * stops. The path string in videoPath is shared by playback, both share buttons, the delete dialog
 * and ThumbAudio, which looks the path up in the MediaStore to fill shareuri.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.utils.ContentUtill;

/**
 * Implements the seek bar listener itself, though only onStopTrackingTouch acts, so the player
 * seeks once per drag rather than on every progress step.
 */
public class PlayAudioActivity_hardly extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    ImageButton btnPlayVideo;
    SeekBar seekVideo;
    VideoView videoview;
    TextView tvEndVideo, tvStartVideo;
    /**
     * Track length in milliseconds, 0 until PreparedListener runs. It is the seek bar maximum and
     * the value seekrunnable compares the position against.
     */
    int duration = 0;
    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * seekrunnable runs on the UI thread and may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Says which action the play button performs next. Each click flips it, and CompletionListener
     * sets it back to false.
     */
    boolean isPlay = false;
    String videoPath = "";
    ImageView btn_share;
    Button btnsetas;
    ImageButton btn_back;
    ImageButton btn_delete;
    TextView txt_file;
    Context context;
    /**
     * Content Uri set by ThumbAudio. It stays null when no MediaStore row matches the path, and
     * ShareFileClickListener then sends that null as the stream.
     */
    Uri shareuri;

    private RelativeLayout nativelay;
    private ImageView nativeprocess;

    private int ad_id;
    private ImageView share;
    private View v;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess = findViewById(R.id.nativeprocess);
        // Animated placeholder in the ad slot; onResume hides it when offline or when ads are off.
        Glide.with(PlayAudioActivity_hardly.this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess);

        context = PlayAudioActivity_hardly.this;
        // On API 24 and above this calls the hidden StrictMode method by reflection, so handing
        // file-scheme Uris to other apps does not throw; any reflection failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        nativelay = findViewById(R.id.nativelay);
        btnPlayVideo = findViewById(R.id.btnPlayVideo);
        share = findViewById(R.id.share);
        Intent intent = getIntent();
        // Plain absolute file path. Playback, deleting, sharing and the MediaStore lookup all read
        // this one string.
        videoPath = intent.getStringExtra("SHOWAUDIO");
        txt_file = findViewById(R.id.txt_file);
        // Shows the name up to its first dot, so "tone.v2.mp3" shows "tone". A null path makes new
        // File throw, the exception is swallowed and the label keeps its layout text.
        try {
            File file = new File(videoPath);
            String fileName = file.getName();
            String split[] = fileName.split("\\.");
            txt_file.setText(split[0]);
        } catch (Exception e) {

        }
        seekVideo = findViewById(R.id.sbVideo);
        seekVideo.setOnSeekBarChangeListener(this);
        tvStartVideo = findViewById(R.id.tvStartVideo);
        tvEndVideo = findViewById(R.id.tvEndVideo);

        videoview = findViewById(R.id.vvScreen);
        // VideoView also plays audio-only files. Preparation starts here and ends in
        // PreparedListener, which fills in duration.
        videoview.setVideoPath(videoPath);
        Log.e("", "=====Enter OLd==== " + Uri.parse(videoPath));
        btnPlayVideo.setOnClickListener(onclickplayvideo);
        videoview.setOnErrorListener(new ErrorListener());
        videoview.setOnPreparedListener(new PreparedListener());
        videoview.setOnCompletionListener(new CompletionListener());

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the file as a file-scheme Uri. On newer devices this relies on the
                // StrictMode call above.
                Uri uri = Uri.fromFile(new File(videoPath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Sound File"));
            }
        });
        btn_share = findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new ShareFileClickListener());
        btn_delete = findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(new DeleteClickListener());
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new FinishClickListener());

        // Runs after videoPath is read, so shareuri is ready before btn_share is tapped.
        ThumbAudio(this, videoPath);
    }

    View.OnClickListener onclickplayvideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pausing cancels the pending poll. Starting seeks to the bar position first, so a
            // drag made while paused takes effect, then schedules the first poll. The view is made
            // visible again because CompletionListener hides it.
            if (isPlay) {
                videoview.pause();
                handler.removeCallbacks(seekrunnable);
                btnPlayVideo.setBackgroundResource(R.drawable.play_button);
            } else {
                videoview.seekTo(seekVideo.getProgress());
                videoview.start();
                handler.postDelayed(seekrunnable, 500);
                videoview.setVisibility(View.VISIBLE);
                btnPlayVideo.setBackgroundResource(R.drawable.pause_icon);
            }
            isPlay = !isPlay;
        }
    };

    /**
     * Each run copies the player position to the bar and the elapsed label and posts itself again
     * 500 ms later while playing. It stops posting when the position equals duration or when the
     * player is no longer playing.
     */
    Runnable seekrunnable = new Runnable() {

        public void run() {
            if (videoview.isPlaying()) {
                int currentPos = videoview.getCurrentPosition();
                seekVideo.setProgress(currentPos);
                try {
                    tvStartVideo.setText("" + formatTimeUnit(currentPos));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // This is an exact equality test. A poll that lands a few milliseconds short of
                // duration posts again instead, and the end of playback then reaches the else
                // branch or CompletionListener.
                if (currentPos == duration) {
                    seekVideo.setProgress(0);
                    btnPlayVideo.setBackgroundResource(R.drawable.play_button);
                    tvStartVideo.setText("00:00");
                    handler.removeCallbacks(seekrunnable);
                } else {
                    handler.postDelayed(seekrunnable, 500);
                }
            } else {
                // Reached when the player is not playing at poll time. The bar is then shown full,
                // the label shows the total time and polling stops.
                seekVideo.setProgress(duration);
                try {
                    tvStartVideo.setText("" + formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(seekrunnable);
            }
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Bar progress and player position share one unit, milliseconds, because PreparedListener
        // sets the bar maximum to duration.
        int current = seekBar.getProgress();
        videoview.seekTo(current);
        try {
            tvStartVideo.setText("" + formatTimeUnit(current));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    //Formats milliseconds as mm:ss
    public static String formatTimeUnit(long millis) throws ParseException {
        // Seconds are what remains after whole minutes. For example, 125000 ms gives 2 minutes and
        // 125 - 120 = 5 seconds, so "02:05". Minutes are not folded into hours, so 3700000 ms
        // gives "61:40".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Returns the screen to its start state: it hides the view, rewinds to 0, clears the label,
     * cancels polling and sets isPlay to false, so the next click starts playback from the
     * beginning.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mediaPlayer) {
            videoview.setVisibility(View.GONE);
            btnPlayVideo.setBackgroundResource(R.drawable.play_button);
            videoview.seekTo(0);
            seekVideo.setProgress(0);
            tvStartVideo.setText("00:00");
            handler.removeCallbacks(seekrunnable);
            isPlay = false;
        }
    }

    //MediaPlayer onPrepared Event
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The bar maximum is set to the same millisecond length, so bar progress maps one to
            // one onto player position.
            duration = videoview.getDuration();
            seekVideo.setMax(duration);
            tvStartVideo.setText("00:00");

            try {
                tvEndVideo.setText("" + formatTimeUnit(duration));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    //MediaPlayer onError Event
    class ErrorListener implements MediaPlayer.OnErrorListener {

        /**
         * Returning true marks the error as handled, so VideoView shows no error dialog and the
         * completion listener is not called.
         */
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return true;
        }
    }

    class FinishClickListener implements View.OnClickListener {
        public void onClick(View view) {
            finish();
        }
    }


    /**
     * Asks for confirmation first. On Delete, it removes the file from disk, then removes its
     * MediaStore row whose DATA column equals the path, and closes the screen. If the file is
     * already gone nothing happens, and an exception in the MediaStore step is swallowed and
     * leaves the screen open.
     */
    public void Delete() {
        new AlertDialog.Builder(PlayAudioActivity_hardly.this)
                .setTitle("Are you sure?")
                .setMessage("Delete Ringtone")
                .setPositiveButton("Delete",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                File audioFile = new File(videoPath);
                                if (audioFile.exists()) {
                                    audioFile.delete();

                                    try {
                                        Uri curUri = null;

                                        // Chooses the internal or external audio table according
                                        // to where the path lies.
                                        curUri = MediaStore.Audio.Media.getContentUriForPath(videoPath);
                                        Log.e("", "=====Enter ====" + curUri);
                                        PlayAudioActivity_hardly.this.getContentResolver().delete(curUri,
                                                MediaStore.MediaColumns.DATA + "=?", new String[]{videoPath});
                                        finish();
                                    } catch (Exception ex) {
                                    }

                                }
                            }
                        }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).show();

    }

    class DeleteClickListener implements View.OnClickListener {
        public void onClick(View view) {
            Delete();
        }
    }


    /**
     * Queries the external audio table for rows whose DATA contains audioPath, newest _ID first,
     * and builds a content Uri from each row id. The loop keeps overwriting shareuri, so it ends
     * with the last row visited, the lowest matching _ID. With no match, shareuri is left
     * unchanged. The activity manages the cursor's lifecycle.
     */
    public void ThumbAudio(Context context, String audioPath) {

        Uri audiouri;

        audiouri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID};

        String selection = MediaStore.Audio.Media.DATA + "  like ?";

        String sortOrder = " " + MediaStore.Audio.Media._ID + " DESC";

        // LIKE with % on both sides is a substring match, so "/a/x.mp3" also matches "/b/a/x.mp3".
        // Any % or _ inside the path acts as a wildcard.
        String selectionArgs[] = {"%" + audioPath + "%"};
        Cursor audioCursor = managedQuery(audiouri, projection, selection, selectionArgs, sortOrder);


        int audioCount = audioCursor.getCount();
        Log.e("", "count" + audioCount);

        if (audioCount > 0) {
            audioCursor.moveToFirst();
            for (int i = 0; i < audioCount; i++) {

                Uri contentUri;
                String id = ContentUtill.getLong(audioCursor);
                contentUri = Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                Log.e("", "=== uri ===" + contentUri);

                shareuri = contentUri;
                audioCursor.moveToNext();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On each resume while online with ads active, it clears Hardly_Const.isintertial_loaded
        // and asks Constant.loadNativeAds_small to fill nativelay. When offline, or when ads are
        // off, it hides the animation.
        if (Constant.isOnline(PlayAudioActivity_hardly.this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds_small(PlayAudioActivity_hardly.this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);

        }
    }

    /**
     * Shares the MediaStore content Uri found by ThumbAudio, whereas the share button uses the raw
     * file path. A failure to start the chooser is only logged.
     */
    class ShareFileClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                share.putExtra(Intent.EXTRA_STREAM, shareuri);
                startActivity(Intent.createChooser(share, "Share File"));

            } catch (Exception e) {
                Log.d("EEE", "Error : ");
            }
        }
    }
}
