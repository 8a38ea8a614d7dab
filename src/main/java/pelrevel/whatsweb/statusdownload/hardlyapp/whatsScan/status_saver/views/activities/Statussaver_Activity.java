/*
 * Runs the status saver home screen. Two buttons open the live and saved status screens, and a tap
 * may first show a full-screen interstitial ad. Each tap handler advances the shared
 * Hardly_Const.btn_click counter and calls loadadmobads. That method either navigates at once, or
 * shows a blocking dialog and loads a Google interstitial, falling back to fbinterestial when the
 * load fails; each branch ends in Constant.navigateScreen, directly or from an ad callback.
 * onResume loads a native ad into nativelay when online. When the screen is created offline, a
 * NetworkChangeReceiver is registered so the native ad can load once connectivity returns.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

public class Statussaver_Activity extends AppCompatActivity {
    RelativeLayout container;
    Activity mActivity;
    RelativeLayout savedStories;
    boolean isProVersion;
    RelativeLayout recentStories;
    Context mContext;
    /**
     * Created and shown by loadadmobads and dismissed by the load callbacks of both interstitial
     * paths; fbinterestial relies on loadadmobads having created it first.
     */
    private Dialog dialog;
    private RelativeLayout nativelay;
    private ImageView nativeprocess;
    /**
     * Set true by the receiver's first broadcast and back to false once a broadcast finds the
     * device online.
     */
    private boolean check = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home1);

        nativeprocess = findViewById(R.id.nativeprocess);
        // Animated placeholder in nativeprocess; onResume shows or hides it and passes it to
        // Constant.loadNativeAds together with nativelay.
        Glide.with(this)
                .asGif()
                .load(R.drawable.bignativeanim)
                .into(nativeprocess);
        // Wrapped because getSupportActionBar returns null when the theme provides no action bar.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mActivity = Statussaver_Activity.this;
        mContext = mActivity.getApplicationContext();

        nativelay = findViewById(R.id.nativelay);
        container = findViewById(R.id.container);
        recentStories = findViewById(R.id.fab_recent_stories);
        savedStories = findViewById(R.id.fab_saved_stories);

        isProVersion = CommonUtils.isProVersion(mContext);
        recentStories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the static counter 0,1,2,3,0: from 0, the third tap raises it to 3, which
                // makes loadadmobads take the ad path, and the fourth tap resets it to 0. Both
                // buttons share this one counter.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(LiveStatusActivity.class);
            }
        });

        savedStories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same counter step as the recent-stories button, so taps on either button advance
                // one shared cycle.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(SavedStoriesActivity.class);
            }
        });
        CommonUtils.logCustomEvent(TAG, "Message", "Home Activity Opened");

        // The receiver is registered only when offline at creation; when already online, onResume
        // loads the native ad directly.
        if (!Constant.isOnline(Statussaver_Activity.this)) {
            registerNetworkReceiver(Statussaver_Activity.this);
        }
    }

    String TAG = Statussaver_Activity.class.getSimpleName();

    /**
     * Registers on the passed context; the activity passes itself, so the unregisterReceiver calls
     * on this activity remove the same registration.
     */
    public void registerNetworkReceiver(Context mContext) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(brd, intentFilter);
        } catch (Exception e) {
        }
    }


    private NetworkChangeReceiver brd;

    /**
     * Unregistering here and nulling brd makes the onDestroy check skip it; unregistering the same
     * receiver twice throws IllegalArgumentException.
     */
    public void onBackPressed() {
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Covers exits that do not go through onBackPressed; the null check turns it into a no-op
        // when the back path already unregistered.
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(Statussaver_Activity.this)) {
            // The placeholder shows only while online with ads active, and the interstitial flag
            // is cleared before each fresh native ad load.
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds(Statussaver_Activity.this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the native ad once a broadcast reports Wi-Fi or mobile available and Constant.isOnline
     * agrees, and only while Constant.GoogleNativeBig is still null, so later broadcasts don't
     * reload an ad already held.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean isFirstCall = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (isFirstCall) {
                isFirstCall = false;
                check = true;
            }
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
                if (Constant.isOnline(context)) {
                    check = false;
                    if (Constant.GoogleNativeBig == null) {
                        Constant.loadNativeAds(Statussaver_Activity.this, nativelay, nativeprocess);
                    }
                }
            }
        }
    }

    /**
     * Decides per tap whether an interstitial comes before opening navactivity. Offline or with
     * ads inactive it navigates at once; with ads active it skips the ad only while start_admob is
     * below admobsec and btn_click is below 3. Example: with start_admob under admobsec, the tap
     * that raises btn_click to 3 shows the ad.
     */
    public void loadadmobads(final Class<?> navactivity) {

        if (Constant.isOnline(this)) {
            if (Hardly_Const.is_Ads_Active) {

                if (Hardly_Const.start_admob < Hardly_Const.admobsec && Hardly_Const.btn_click < 3) {
                    Constant.navigateScreen(this, navactivity);
                } else {
                    // Non-cancelable, so the screen takes no further taps until an ad callback
                    // dismisses the dialog.
                    dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // Show the ad only while this screen is at least STARTED, so it never
                            // appears over another screen; otherwise navigate without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Hardly_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                Constant.navigateScreen(Statussaver_Activity.this, navactivity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError e) {
                            super.onAdFailedToLoad(e);
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Falls back to the second interstitial only once start_fb has
                                    // reached fbsec; below that, a failed load just navigates.
                                    if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                        fbinterestial(navactivity);
                                    } else {
                                        Constant.navigateScreen(Statussaver_Activity.this, navactivity);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {
                            // Navigation waits for the user to close the ad; resetting start_admob
                            // restarts its count toward admobsec.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Hardly_Const.isintertial_loaded = false;
                                    Hardly_Const.start_admob = 0;
                                    Constant.navigateScreen(Statussaver_Activity.this, navactivity);
                                }
                            });

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });

                }
            } else {
                Constant.navigateScreen(this, navactivity);
            }
        } else {
            Constant.navigateScreen(this, navactivity);
        }
    }

    public void fbinterestial(final Class<?> navactivity) {

        // Fallback interstitial. Navigation happens when it is dismissed, fails to load or loads
        // while this screen is in the background, not when it is shown.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Resetting start_fb restarts its count toward fbsec, as the start_admob
                        // reset does for the Google ad.
                        Hardly_Const.start_fb = 0;
                        Constant.navigateScreen(Statussaver_Activity.this, navactivity);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The dialog here is the one loadadmobads created before falling back to
                        // this method.
                        dialog.dismiss();
                        Constant.navigateScreen(Statussaver_Activity.this, navactivity);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        dialog.dismiss();
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            interstitialAd.show();
                        } else {
                            Constant.navigateScreen(Statussaver_Activity.this, navactivity);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }).build());
    }
}
