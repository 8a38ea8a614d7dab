/*
 * Shows one image full screen: Glide loads the path from the SHOWIMAGE intent extra into showimg.
 * When Hardly_Const.isAppEnable is "YES" and the device is online, a banner AdView is loaded into
 * ad_view_container, and ad_progrss animates until it loads or fails. A banner click sets
 * Hardly_Const.isintertial_loaded, onResume clears it, and onDestroy destroys the banner.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class ShowImageActivity_hardly extends AppCompatActivity {

    private ImageView showimg;
    private LinearLayout adContainerView;
    /**
     * Null unless both ad checks pass, so onDestroy checks for null before destroying it.
     */
    public AdView adView1;
    ImageView ad_progrss;

    private String imagepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ad_progrss = findViewById(R.id.ad_progrss);
        Glide.with(this).asGif().load(R.drawable.ad_banner).into(ad_progrss);
        adContainerView = findViewById(R.id.ad_view_container);
        // The match with "YES" is case-sensitive, and the banner is requested only if the device
        // is also online at creation.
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
                        // Records a banner click in the shared flag, which onResume resets when
                        // this screen comes back.
                        Hardly_Const.isintertial_loaded = true;
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Hides the animation on failure too, so it stops in every outcome once a
                        // banner was requested.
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
        showimg = findViewById(R.id.showimg);
        imagepath = getIntent().getStringExtra("SHOWIMAGE");
        // The image is decoded by Glide off the main thread and sized to the view, so a large
        // image does not block the UI.
        Glide.with(this).load(imagepath).into(showimg);

    }

    @Override
    protected void onResume() {
        super.onResume();
            // Resets the ad-click flag on every return to the foreground.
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
