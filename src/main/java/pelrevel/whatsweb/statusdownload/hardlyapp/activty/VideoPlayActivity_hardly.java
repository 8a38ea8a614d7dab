/*
 * Plays one video full screen, given as a URI string in the "uri" intent extra, with a banner ad
 * below it. The banner is requested in onCreate, attached only when the ad switch in Hardly_Const
 * is on, and destroyed in onDestroy. Playback starts once the player is prepared. Media controls
 * are attached only after the player reports a video size. A banner click sets the shared
 * Hardly_Const.isintertial_loaded flag, which onResume clears.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

public class VideoPlayActivity_hardly extends AppCompatActivity {

    private VideoView videoview;
    private String videopath;

    private LinearLayout adContainerView;
    public AdView adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideo);

        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adContainerView = findViewById(R.id.ad_view_container);
        adView1 = new AdView(this);
        adView1.setAdUnitId(Hardly_Const.ADMOB_BANNER_PUB_ID);
        adView1.setAdSize(AdSize.SMART_BANNER);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // The banner request is sent before the ad switch is checked, so it loads even when the
        // banner is never attached.
        adView1.loadAd(adRequest);

        if (Hardly_Const.is_Ads_Active)
        {
            // The banner is detached from any earlier parent first, because addView throws
            // IllegalStateException for a view that already has one.
            if (adView1.getParent() != null) {
                ((ViewGroup) adView1.getParent()).removeView(adView1);
            }

              adContainerView.addView(adView1);

            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Sets the shared flag, then requests a new banner to take the clicked one's
                    // place.
                    Hardly_Const.isintertial_loaded = true;
                    adView1.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        videoview = findViewById(R.id.videoview);
        // The caller must supply a "uri" string extra. Uri.parse throws on null, so a launch
        // without it fails here.
        videopath = getIntent().getStringExtra("uri");
        videoview.setVideoURI(Uri.parse(videopath));
        videoview.requestFocus();

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer)
            {
                // Playback starts on its own once the source is ready, so the user does not have
                // to press play.
                videoview.start();
                // Each size change builds a new MediaController and sets it on the view in place
                // of the one before, anchored to the video.
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        final MediaController mediaController = new MediaController(VideoPlayActivity_hardly.this);
                        videoview.setMediaController(mediaController);
                        mediaController.setAnchorView(videoview);
                    }
                });
            }
        });

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Returning false hands the error to VideoView's default handling, which shows an
                // error dialog and then calls the completion listener.
                return false;
            }
        });



    }
    @Override
    protected void onResume() {
        super.onResume();

        // Clears the banner-click flag each time the player comes back to the foreground.
        Hardly_Const.isintertial_loaded = false;
    }

    /** Releases the banner, so it loads nothing more once the screen is gone. */
    @Override
    protected void onDestroy() {
        // onCreate assigns adView1 unconditionally, so it is not null here.
        adView1.destroy();
        super.onDestroy();
    }
}
