/*
 * Shows a home screen of six tiles, each opening another activity through loadadmobads, which may
 * first show an AdMob interstitial and, if that fails, a Facebook ads SDK interstitial. Whether an
 * ad is tried depends on static counters in Hardly_Const: btn_click, bumped by every tile click,
 * and start_admob and start_fb, each reset to zero once its ad is closed. While online, a native
 * ad is loaded into nativelay on each resume, with the nativeprocess GIF shown meanwhile. When the
 * screen is created offline, a NetworkChangeReceiver retries the native ad once a connection
 * returns, and it is unregistered on back press or destroy.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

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
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.Whatscan.WhatscanMainActivity_Srisri;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities.Statussaver_Activity;

public class Scanner_MainActivity_hardly extends AppCompatActivity {
    private RelativeLayout statussaver, qrcode, searchpf, whatscan, deletemsg, directmsg, nativelay;
    /**
     * Set back to null after each unregistration, so a back press followed by onDestroy
     * unregisters only once.
     */
    private NetworkChangeReceiver brd;
    private ImageView nativeprocess;
    private boolean check = false;
    /**
     * Holds the loading dialog of the latest ad attempt; the ad callbacks, including those in
     * fbinterestial, dismiss it through this field rather than a local.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scannner_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        nativeprocess = findViewById(R.id.nativeprocess);
        // The animated GIF stands in while a native ad loads; onResume hides it when offline or
        // when ads are off.
        Glide.with(this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);


        nativelay = findViewById(R.id.nativelay);
        statussaver = findViewById(R.id.statussaver);
        qrcode = findViewById(R.id.qrcode);
        searchpf = findViewById(R.id.searchpf);
        whatscan = findViewById(R.id.whatscan);
        deletemsg = findViewById(R.id.deletemsg);
        directmsg = findViewById(R.id.directmsg);


        statussaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn_click cycles 0, 1, 2, 3, 0 across all six tiles, which share the same logic.
                // Starting from 0, the third click leaves it at 3, so loadadmobads forces an ad
                // attempt; the fourth click resets it to 0. The counter changes before
                // loadadmobads reads it.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(Statussaver_Activity.class);

            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(QRCodeActivity_hardly.class);
            }
        });
        searchpf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(Searchprofile_hardly.class);
            }
        });
        whatscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(WhatscanMainActivity_Srisri.class);
            }
        });

        deletemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(Deletemsg_Activity_hardly.class);
            }
        });

        directmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(WhatsDirectActivity_hardly.class);
            }
        });

        // The receiver is registered only when the activity is created offline; if it starts
        // online, connectivity changes are never watched here.
        if (!Constant.isOnline(this)) {
            registerNetworkReceiver(this);

        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                // Cleared on every online resume with ads on, and set again in the AdMob
                // onAdLoaded just before the interstitial is shown.
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds(this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }

    }

    /**
     * A failed registration is swallowed and brd keeps whatever value it had. That value decides
     * whether onBackPressed or onDestroy unregisters the receiver.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(brd, intentFilter);
        } catch (Exception e) {
        }
    }


    /**
     * An inner, non-static class, so it can reach nativelay, nativeprocess and check of the
     * activity that registered it.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * True only until the first broadcast arrives; that broadcast sets check, which is cleared
         * again whenever the device is found online.
         */
        boolean first = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (first) {
                first = false;
                check = true;
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device does not support, hence
            // the null checks below.
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
                // isAvailable only says a network could be used, so Constant.isOnline is checked
                // as well before any loading.
                if (Constant.isOnline(context)) {
                    check = false;
                    // Loading is skipped while Constant.GoogleNativeBig is non-null, so repeated
                    // connectivity broadcasts do not reload an ad that is already there.
                    if (Constant.GoogleNativeBig == null) {
                        Constant.loadNativeAds(Scanner_MainActivity_hardly.this, nativelay, nativeprocess);
                    }
                }

            }
        }
    }

    @Override

    public void onBackPressed() {

        // The receiver is unregistered on the back press, or in onDestroy if the activity ends
        // some other way.
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onDestroy();
    }


    /**
     * Every path ends in navigation to navactivity. The three plain branches go there directly.
     * The ad branch goes there after the ad closes or fails, or when it loads while this screen
     * is in the background.
     */
    public void loadadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Hardly_Const.is_Ads_Active) {
                // An interstitial is tried when start_admob has reached admobsec or btn_click has
                // reached 3. For example, with btn_click at 2 and start_admob below admobsec, the
                // tile navigates at once with no ad.
                if (Hardly_Const.start_admob >= Hardly_Const.admobsec || Hardly_Const.btn_click >= 3) {

                    dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    // Not cancelable, so the user cannot close it; it goes away only through the
                    // ad callbacks.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);

                    // set the ad unit ID
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);

                    // Load ads into Interstitial Ads
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED. If it
                            // is not shown, onAdClosed never runs, so navigation follows here.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Hardly_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                Constant.navigateScreen(Scanner_MainActivity_hardly.this, navactivity);
                            }


                        }

                        @Override
                        public void onAdClosed() {
                            // Wrapping the work in runOnUiThread keeps the counter reset and the
                            // navigation on the main thread, whatever thread the callback arrives
                            // on.
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // Resetting start_admob restarts the count toward admobsec, so
                                    // the next ad again waits for that threshold or for btn_click
                                    // to reach 3.
                                    Hardly_Const.start_admob = 0;
                                    Constant.navigateScreen(Scanner_MainActivity_hardly.this, navactivity);
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError i) {
                            super.onAdFailedToLoad(i);

                            // The dialog is dismissed before any fallback; fbinterestial dismisses
                            // the same field again when its own ad loads or fails.
                            dialog.dismiss();



                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        // The Facebook fallback is tried only once start_fb has
                                        // reached fbsec; otherwise the AdMob failure ends in plain
                                        // navigation.
                                        if (Hardly_Const.start_fb >= Hardly_Const.fbsec)
                                            fbinterestial(navactivity);
                                        else
                                            Constant.navigateScreen(Scanner_MainActivity_hardly.this, navactivity);

                                    }

                                });



                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdClicked() {

                        }


                    });

                } else {
                    // Ads are on but neither threshold is met, so navigation happens with no ad.
                    Constant.navigateScreen(this, navactivity);
                }
            } else {
                // Ads are switched off in Hardly_Const.
                Constant.navigateScreen(this, navactivity);
            }
        } else {
            // Offline, no ad can load, so the tile navigates directly.
            Constant.navigateScreen(this, navactivity);
        }


    }

    /**
     * Loads a Facebook interstitial for navactivity and, like the AdMob path, always ends in
     * navigation: after dismissal, on error, or when it loads while this screen is below STARTED.
     * Its only caller here is the AdMob failure handler, which assigned dialog first, so the
     * dismiss calls below act on that dialog.
     */
    public void fbinterestial(Class<?> navactivity) {

        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);


        // Load an ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Only a dismissed Facebook ad resets start_fb; an error leaves the counter
                // unchanged, so the next AdMob failure may try Facebook again.
                Hardly_Const.start_fb = 0;
                Constant.navigateScreen(Scanner_MainActivity_hardly.this, navactivity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load still navigates, so a tile click never leaves the user on
                // this screen.
                dialog.dismiss();
                Constant.navigateScreen(Scanner_MainActivity_hardly.this, navactivity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                // The same STARTED check as in the AdMob path applies here. A loaded but unshown
                // ad navigates at once.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                } else {
                    Constant.navigateScreen(Scanner_MainActivity_hardly.this, navactivity);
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
