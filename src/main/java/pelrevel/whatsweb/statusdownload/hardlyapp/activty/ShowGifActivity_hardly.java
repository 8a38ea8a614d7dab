/*
 * Shows a GIF status stored as a video: the "uri" intent extra is parsed and played in a VideoView
 * that starts as soon as it is prepared. When Hardly_Const.isAppEnable is "YES" and the device is
 * online, a banner AdView is built, loaded and added to ad_view_container, and ad_progrss animates
 * until the banner loads or fails. A banner click sets Hardly_Const.isintertial_loaded, onResume
 * clears it, and onDestroy destroys the banner.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

public class ShowGifActivity_hardly extends AppCompatActivity {

    private VideoView videoview;
    private LinearLayout adContainerView;
    /**
     * Null unless both ad checks in onCreate pass, which is why onDestroy tests it before
     * destroying it.
     */
    public AdView adView1;
    ImageView ad_progrss;

    private String videopath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_gif);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ad_progrss = findViewById(R.id.ad_progrss);
        // Loading animation in the banner slot. Only the listener hides it, so it stays visible
        // when no banner is requested.
        Glide.with(this).asGif().load(R.drawable.ad_banner).into(ad_progrss);

        adContainerView = findViewById(R.id.ad_view_container);
        // The comparison with "YES" is case-sensitive, and the banner is built only when the
        // device is also online at creation time.
        if (Hardly_Const.isAppEnable.equals("YES")) {
            if (Constant.isOnline(this)) {
                adView1 = new AdView(this);
                adView1.setAdSize(AdSize.BANNER);
                adView1.setAdUnitId(Hardly_Const.ADMOB_BANNER_PUB_ID);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView1.loadAd(adRequest);
                adContainerView.addView(adView1);
                adView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Records a banner click in the shared flag; this screen's onResume sets
                        // it back to false when the screen returns.
                        Hardly_Const.isintertial_loaded = true;
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Hides the animation on failure as well as on load, so the slot does not
                        // animate forever; only the error code is logged.
                        ad_progrss.setVisibility(View.GONE);
                        Log.d("ORANGE", "onAdFailedToLoad: " + loadAdError.getCode());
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
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ad_progrss.setVisibility(View.GONE);
                    }
                });
            }
        }
        videoview = findViewById(R.id.videoview);
        // Read with the key "uri" and parsed as a Uri string, so either a content or a file Uri
        // can be passed.
        videopath= getIntent().getStringExtra("uri");
        videoview.setVideoURI(Uri.parse(videopath));
        videoview.requestFocus();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        // Playback starts as soon as preparation ends. The controller is created and attached
        // inside the size-change callback, so it appears only after the player reports the video
        // size, and each later size change attaches a fresh controller.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoview.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        MediaController mediaController = new MediaController(ShowGifActivity_hardly.this);
                        videoview.setMediaController(mediaController);
                        mediaController.setAnchorView(videoview);


                    }
                });
            }
        });
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves the error unhandled, so VideoView shows its own error
                // dialog and then calls the completion listener, which does nothing here.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any ad-click flag set before the screen was last left, each time it returns to
        // the foreground.
        Hardly_Const.isintertial_loaded = false;
    }

    /** Releases the banner, so it loads nothing more once the screen is gone. */
    @Override
    protected void onDestroy() {
        if (adView1 != null) {
            adView1.destroy();
        }
        super.onDestroy();
    }
}
