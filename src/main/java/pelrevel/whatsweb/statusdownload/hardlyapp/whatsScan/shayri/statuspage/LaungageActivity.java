/*
 * Shows a set of language buttons and, when one is tapped, opens ShayriHomepage_hardly for that
 * language, sometimes putting an interstitial ad in between. Each button advances the shared tap
 * counter in Hardly_Const and calls loadadmobads. That method either opens the language screen at
 * once, or shows a blocking dialog while a Google Mobile Ads interstitial loads and falls back to
 * a com.facebook.ads interstitial on failure when that ad's own threshold is met. Each ad outcome
 * the listeners handle ends in passIntent. onResume loads a big native ad into nativelay, and a
 * network receiver, registered only when the screen starts offline, retries that load once
 * connectivity returns.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

public class LaungageActivity extends AppCompatActivity {


    /**
     * One clickable row per language; each row's listener passes a fixed key that must match a
     * branch in ShayriHomepage_hardly.onCreate.
     */
    private LinearLayout gujarati, english,hindi,panjabi,malayalam,urdu,tamil,telugu,marathi;
    /**
     * Non-null only after registerNetworkReceiver ran, which happens only when the device was offline in
     * onCreate.
     */
    private NetworkChangeReceiver brd;
    private boolean check = false;
    /**
     * nativelay receives the native ad view; nativeprocess is the animated GIF placeholder, made
     * visible when online with ads active and hidden otherwise.
     */
    private RelativeLayout nativelay;
    private ImageView nativeprocess;
    /**
     * Loading dialog of the current ad attempt. fbinterestial dismisses this same field, so
     * loadadmobads must have assigned it before the fallback runs.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        nativeprocess = findViewById(R.id.nativeprocess);
        // Starts the GIF at once so the placeholder animates before any ad arrives.
        Glide.with(this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);

        gujarati = findViewById(R.id.gujarati);
        english = findViewById(R.id.english);
        hindi=findViewById(R.id.hindi);
        panjabi=findViewById(R.id.panjabi);
        malayalam=findViewById(R.id.malayalam);
        urdu=findViewById(R.id.urdu);
        tamil=findViewById(R.id.tamil);
        telugu=findViewById(R.id.telugu);
        marathi=findViewById(R.id.marathi);
        nativelay = findViewById(R.id.nativelay);


        // All nine listeners follow one pattern: move Hardly_Const.btn_click through 0, 1, 2, 3
        // and wrap back to 0, then hand the language key to loadadmobads. Starting from 0, taps
        // leave the counter at 1, 2, 3, 0, 1 and so on, so every fourth tap of a cycle reaches 3
        // and makes loadadmobads try an interstitial whatever the time threshold says. The counter
        // is static, so the cycle carries over between visits to this screen.
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("english");

            }
        });

        gujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("gujarati");

            }
        });

        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("hindi");

            }
        });

        panjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("panjabi");

            }
        });
        malayalam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                // The key is spelled malyalam because that is the exact string
                // ShayriHomepage_hardly compares against; changing only one side leaves the list
                // screen with no matching branch.
                loadadmobads("malyalam");

            }
        });

        tamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("tamil");

            }
        });
        telugu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("telugu");

            }
        });

        urdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("urdu");

            }
        });
        marathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads("marathi");

            }
        });

        // Only an offline start registers the receiver. When online, onResume alone loads the
        // native ad, brd stays null, and the back and destroy paths skip unregistering.
        if (!Constant.isOnline(this)) {
            registerNetworkReceiver(this);
        }

    }

    /**
     * The extra key languge must stay identical to the one ShayriHomepage_hardly reads. Called
     * from each non-ad branch of loadadmobads and from the ad listeners once an ad closes, fails
     * or cannot be shown.
     */
    public void passIntent(String language) {

        Intent intent = new Intent(getBaseContext(), ShayriHomepage_hardly.class);
        intent.putExtra("languge", language);
        startActivity(intent);

    }

    /**
     * Inner, non-static receiver so it can reach nativelay, nativeprocess and check of the
     * enclosing activity. firstReceive makes only the first broadcast after registration set check
     * to true.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(final Context c, final Intent intent) {
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }
            ConnectivityManager conn = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device does not support, hence
            // the null checks before isAvailable.
            NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo gprs = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


            // Once a connection is back, load the native ad if none is cached yet

            if ((wifi != null && wifi.isAvailable()) || (gprs != null && gprs.isAvailable())) {

                // isAvailable only says a connection is possible, so Constant.isOnline is checked
                // as well. The GoogleNativeBig null test stops repeated connectivity broadcasts
                // from starting another load while that field is set.
                if (Constant.isOnline(c)) {
                    check = false;
                    if (Constant.GoogleNativeBig == null) {
                        Constant.loadNativeAds(LaungageActivity.this, nativelay, nativeprocess);
                    }

                }
            }
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, so the big native ad is requested
     * each time. It also clears isintertial_loaded, which the AdMob onAdLoaded sets just before
     * showing an interstitial.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds(LaungageActivity.this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }


    }

    /**
     * A tap gets an interstitial only when online, ads are active, and either
     * Hardly_Const.start_admob has reached admobsec or the tap counter is at 3; in any other case
     * the language opens at once. Example: start_admob 10, admobsec 30 and btn_click 3 still
     * qualifies, through the counter.
     */
    public void loadadmobads(String lang) {
        if (Constant.isOnline(getApplicationContext())) {
            if (Hardly_Const.is_Ads_Active) {
                if ((Hardly_Const.start_admob >= Hardly_Const.admobsec) || (Hardly_Const.btn_click >= 3)) {


                    dialog = new Dialog(this);

                    // The non-cancelable dialog blocks further taps and the back key until a
                    // listener dismisses it.
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null, false));
                    dialog.setCancelable(false);
                    dialog.show();

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // A new ad object is built for each qualifying tap and lives only in this call
                    // and its listener.
                    InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the fallback ad is tried only if
                                    // Hardly_Const.start_fb has reached fbsec; otherwise the
                                    // language opens with no ad.
                                    if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                        fbinterestial(lang);
                                    } else {
                                        passIntent(lang);

                                    }

                                }
                            });
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // Shows only while the activity is at least STARTED, so a late load
                            // does not pop up over another screen; the language opens without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Hardly_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                passIntent(lang);
                            }

                        }

                        @Override
                        public void onAdClosed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // start_admob is reset only after an interstitial was shown
                                    // and closed; the failure and skip paths leave it as it is.
                                    Hardly_Const.start_admob = 0;
                                    passIntent(lang);

                                }
                            });
                        }
                    };
                    mInterstitialAd.setAdListener(adListener);
                } else {
                    passIntent(lang);

                }
            } else {
                passIntent(lang);

            }
        } else {
            passIntent(lang);

        }
    }

    /**
     * Listens for Wi-Fi state and connectivity broadcasts. Any exception while registering is
     * swallowed, and the screen then runs without reconnect handling.
     */
    public void registerNetworkReceiver(Context c) {

        try {
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            c.registerReceiver(brd, filter);

        } catch (Exception e1) {

        }
    }

    /**
     * Unregisters only if registerNetworkReceiver created a receiver.
     */
    public void onBackPressed() {
        // Clearing brd after unregistering keeps onDestroy from unregistering it a second time,
        // which Android rejects with IllegalArgumentException.
        if (brd != null) {
            LaungageActivity.this.unregisterReceiver(brd);
            brd = null;
        }

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Covers the ways the activity can end without a back press, so the receiver does not
        // outlive the activity.
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onDestroy();
    }


    /**
     * Fallback interstitial from com.facebook.ads, reached only from the AdMob failure path. It
     * dismisses the shared dialog on load or error and, like the AdMob path, shows the ad only
     * while the activity is at least STARTED.
     */
    public void fbinterestial(String langtype) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // start_fb is reset only when a shown ad is dismissed. An error or a skipped show
                // leaves it unchanged, so the next AdMob failure can try this ad again.
                Hardly_Const.start_fb = 0;
                passIntent(langtype);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                passIntent(langtype);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                } else {
                    passIntent(langtype);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so it is in place before loading
        // begins.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .build());


    }

}
