/*
 * Plays one video file, whose path comes in the media_path intent extra, in a VideoView with a
 * seek bar, an elapsed/total time label, a play/pause toggle and a center play button. A separate
 * MediaPlayer is created only to read the total duration, which sets the seek bar range.
 * seekPosition is the shared playback position: playVideo seeks to it before starting, the
 * once-a-second mUpdateSeekbar runnable refreshes it from the VideoView, and user drags and
 * completion overwrite it. onPause pauses and onResume restarts from seekPosition, so playback
 * resumes where it stopped. Tapping the video or background slides the control bar and toolbar out
 * or back.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

public class VideoViewerActivity extends AppCompatActivity {
    LinearLayout mediaOptions;
    Toolbar mToolbar;
    VideoView video;
    RelativeLayout rootlayout;
    RelativeLayout playPauseLayout;
    SeekBar seekBar;
    RelativeLayout playCenterIcon;
    TextView duration;
    String mediaPath;
    String inComingSource;
    /**
     * True while the control bar and toolbar are shown; toggleOptions flips it after each slide.
     */
    boolean isUp = true;
    Activity mActivity;
    Context mContext;
    String TAG = VideoViewerActivity.class.getSimpleName();
    MediaPlayer mediaPlayer;
    int maxDuration;
    /**
     * Position in milliseconds used by every seekTo; it starts at 100 and is set back to 100 when
     * playback completes.
     */
    int seekPosition;
    String maxDurationText;
    /**
     * Created during construction on the main thread, so its posted runnables run on the UI thread
     * where the VideoView and seek bar can be touched.
     */
    public Handler mSeekbarUpdateHandler = new Handler();
    AppCompatImageView playPauseIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_viewer);

        mActivity = VideoViewerActivity.this;
        mContext = mActivity.getApplicationContext();

        mToolbar = findViewById(R.id.toolbar);
        rootlayout = findViewById(R.id.rootlayout);
        video = findViewById(R.id.video);
        mediaOptions = findViewById(R.id.media_options);
        playPauseLayout = findViewById(R.id.play_pause);
        playPauseIcon = findViewById(R.id.play_pause_icon);
        seekBar = findViewById(R.id.seekbar);
        duration = findViewById(R.id.duration);
        playCenterIcon = findViewById(R.id.play_center);
        setSupportActionBar(mToolbar);

        // Get intent data
        // The extra must be present; Uri.parse on a null string throws.
        mediaPath = getIntent().getStringExtra("media_path");
        // Set to the video value and not reassigned, so each gif check in this class is false: the
        // listeners are attached, the controls stay visible and completion pauses.
        inComingSource = "fragment_type_videos";
        try {
            if (getSupportActionBar() != null) {
                VideoViewerActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                VideoViewerActivity.this.getSupportActionBar().setTitle(null);
            }
        } catch (Exception e) {
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The static create returns a separately prepared player, or null on failure; it is used
        // only to read the duration, while the VideoView plays. The first player is released.
        mediaPlayer.release();
        mediaPlayer = mediaPlayer.create(VideoViewerActivity.this, Uri.parse(mediaPath));

        // If create returned null, getVideoDuration catches the failure and yields 0, giving a
        // seek bar range of 0 and a label of 0:00/0:00.
        maxDuration = (int) getVideoDuration();
        maxDurationText = formatVideoDuration(maxDuration);
        seekBar.setMax(maxDuration);
        updateDurationText(formatVideoDuration(0), maxDurationText);
        seekPosition = 100;
        if (!inComingSource.equals("fragment_type_gif"))
            initListeners();
        video.setVideoPath(mediaPath);
        if (inComingSource.equals("fragment_type_gif"))
            mediaOptions.setVisibility(View.INVISIBLE);
        else
            initVideo();
        // initVideo above already posted the update runnable and onResume will post it again;
        // removing it here leaves a single update loop running instead of two.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        CommonUtils.logCustomEvent(TAG, "Message", "Video viewer opened - " + inComingSource);
    }

    private void hideCenterPlayIcon() {
        playCenterIcon.setVisibility(View.GONE);
        CommonUtils.logCustomEvent(TAG, "Message", "Hide center play button - " + inComingSource);
    }

    private void showCenterPlayIcon() {
        if (!inComingSource.equals("fragment_type_gif")) {
            playCenterIcon.setVisibility(View.VISIBLE);
            CommonUtils.logCustomEvent(TAG, "Message", "Show center play button - " + inComingSource);
        }
    }

    /**
     * Seeks and pauses, then playVideo seeks again and starts, so playback begins at seekPosition;
     * after onPause that is the position last saved by the update runnable.
     */
    private void initVideo() {
        if (inComingSource.equals("fragment_type_gif")) {
            playVideo();
            return;
        }
        video.seekTo(seekPosition);
        video.pause();
        playVideo();
    }

    public void updateDurationText(String durationWatched, String maxDurationText) {
        duration.setText(durationWatched + "/" + maxDurationText);
    }

    private void initListeners() {
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding to 100 ms makes the next play restart from the beginning instead of
                // from the end.
                seekPosition = 100;
                if (inComingSource.equals("fragment_type_gif"))
                    playVideo();
                else
                    pauseVideo();
                CommonUtils.logCustomEvent(TAG, "Message", "Video completed - " + inComingSource);
            }
        });
        mediaOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.logCustomEvent(TAG, "Clicked", "Media options clicked - " + inComingSource);
            }
        });
        rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOptions();
                CommonUtils.logCustomEvent(TAG, "Clicked", "Root layout - " + inComingSource);
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOptions();
                CommonUtils.logCustomEvent(TAG, "Clicked", "Video clicked - " + inComingSource);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek: setProgress from mUpdateSeekbar also fires this callback,
                // and seeking on it would feed the player's own position back into it.
                if (fromUser) {
                    seekPosition = progress;
                    video.seekTo(seekPosition);
                    updateDurationText(formatVideoDuration(seekPosition), maxDurationText);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        playPauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVideo();
                CommonUtils.logCustomEvent(TAG, "Clicked", "Play pause layout clicked - " + inComingSource);
            }
        });
        playCenterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
                CommonUtils.logCustomEvent(TAG, "Clicked", "Center play icon clicked - " + inComingSource);
            }
        });
    }

    public void toggleVideo() {
        if (video.isPlaying())
            pauseVideo();
        else
            playVideo();
    }

    public void pauseVideo() {
        video.pause();
        playPauseIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_video_media_play));
        // Stops the once-a-second refresh, so the label and bar hold the paused position.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        showCenterPlayIcon();
        CommonUtils.logCustomEvent(TAG, "Message", "Pause video - " + inComingSource);
    }

    public void playVideo() {
        video.seekTo(seekPosition);
        video.start();
        playPauseIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_video_media_pause));
        // Posts the refresh runnable with no delay, so the label updates at once; pauseVideo
        // removes it again.
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
        hideCenterPlayIcon();
        CommonUtils.logCustomEvent(TAG, "Message", "Play video - " + inComingSource);
    }

    /**
     * slideDown only animates the bar off by its own height, with fillAfter keeping it there, and
     * leaves it VISIBLE; slideUp sets it VISIBLE and animates it back from that offset.
     */
    public void toggleOptions() {
        if (isUp) {
            slideDown(mediaOptions);
            getSupportActionBar().hide();
            CommonUtils.logCustomEvent(TAG, "Message", "Toggle options - hiding - " + inComingSource);
        } else {
            slideUp(mediaOptions);
            getSupportActionBar().show();
            CommonUtils.logCustomEvent(TAG, "Message", "Toggle options - showing - " + inComingSource);
        }
        isUp = !isUp;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no item is passed on to the superclass handler.
        return true;
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(250);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    private Runnable mUpdateSeekbar = new Runnable() {
        public void run() {
            // Runs every 1000 ms until pauseVideo or onDestroy removes it. It copies the VideoView
            // position into seekPosition, so a later playVideo resumes from there.
            seekPosition = video.getCurrentPosition();
            seekBar.setProgress(seekPosition);
            updateDurationText(formatVideoDuration(seekPosition), maxDurationText);
            mSeekbarUpdateHandler.postDelayed(this, 1000);
        }
    };

    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(250);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    private long getVideoDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Formats milliseconds as minutes:seconds with no hour field: 125000 ms gives 2 minutes and
     * 125 - 120 = 5 seconds, so "2:05"; 3725000 ms gives "62:05".
     */
    public String formatVideoDuration(long duration) {
        return String.format(Locale.getDefault(), "%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                // Releases the player that was created only to read the duration.
                mediaPlayer.release();
            }
            // Removing the runnable keeps it from updating views after the activity is destroyed.
            mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops the refresh loop, and seekPosition keeps the last refreshed position
        // for initVideo in onResume.
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        initVideo();
    }
}
