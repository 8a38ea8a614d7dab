/*
 * Builds a screen where the user picks a country code, types a phone number and a message, and
 * taps send to open a chat in the com.whatsapp package. When the device is online and ads are
 * active, a send tap first loads an AdMob interstitial behind a blocking dialog. If that load
 * fails and the fb counters allow it, a Facebook interstitial is tried instead. Every outcome
 * (shown and closed, failed, or loaded while the screen is in the background) ends in
 * openWhatsApp(). A network receiver is registered only when the screen starts offline, and it
 * loads the native ad once connectivity returns.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

public class WhatsDirectActivity_hardly extends AppCompatActivity {
    RelativeLayout btn_send;
    EditText edt_message, edt_phonenumber;
    CountryCodePicker ccp;
    private boolean check = false;
    private RelativeLayout nativelay, loader;
    /**
     * Non-null only while the receiver is registered. Both unregister paths clear it, so it is
     * never unregistered twice.
     */
    private NetworkChangeReceiver brd;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Created fresh on each ad-backed send in loadadmobads() and dismissed from the callbacks of
     * both ad networks, so fbinterestial() relies on it having been set there first.
     */
    private Dialog dialog;
    private ImageView nativeprocess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsdirect);
        nativeprocess = findViewById(R.id.nativeprocess);
        // Plays an animated placeholder in the native ad slot; onResume() and the network receiver
        // decide whether it stays visible.
        Glide.with(WhatsDirectActivity_hardly.this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);

        // Hides the navigation bar in sticky immersive mode, so a swipe reveals it only briefly,
        // and the next call also hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        btn_send = findViewById(R.id.btn_send);
        edt_message = findViewById(R.id.edt_message);
        edt_phonenumber = findViewById(R.id.etphonenumber);
        ccp = findViewById(R.id.ccp);
        nativelay = findViewById(R.id.nativelay);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        loader = findViewById(R.id.rvloader);
        tv_title = findViewById(R.id.title);
        tv_title.setText("Direct Message");
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every send goes through the ad flow, which calls openWhatsApp() itself once the
                // ad step finishes.
                loadadmobads();
            }
        });
        // The receiver is registered only when the screen starts without a connection; it exists
        // to load the native ad later.
        if (!Constant.isOnline(this)) {
            registerNetworkReceiver(this);
        }
    }

    public void openWhatsApp() {
        // method for send message
        String toNumber = ccp.getSelectedCountryCode() + " " + edt_phonenumber.getText().toString(); // contains spaces.
        // Checking the package first lets a missing app lead to its store page instead of a failed
        // chat intent.
        if (whatsappInstalledOrNot("com.whatsapp")) {
            try {
                String text;
                // URLEncoder uses form encoding, so "hi there" becomes "hi+there" and characters
                // like & cannot break the query string.
                text = URLEncoder.encode(edt_message.getText().toString(), "UTF-8");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send/?text=" + text + "&phone=" + toNumber)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Please install WhatsApp", Toast.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(this, "Error while encoding your text message", Toast.LENGTH_LONG).show();
            }

        } else {
            // Fallback when the package is absent: the toast always shows, then the store listing
            // is opened if a store app can handle the market URI.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                // No app store either; the toast above already tells the user.
            }
        }

    }

    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which the catch turns into false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume while online, and the
        // interstitial-loaded flag is reset before that request; offline, the placeholder is
        // simply hidden.
        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if(Hardly_Const.is_Ads_Active){
                Hardly_Const.isintertial_loaded=false;
                Constant.loadNativeAds(this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }
    }

    public void registerNetworkReceiver(Context context) {
        try {
            // Listens for both wifi state and connectivity changes. Any registration failure is
            // swallowed, leaving brd set but unregistered.
            brd = new WhatsDirectActivity_hardly.NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(brd, filter);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onBackPressed() {
        // brd is unregistered on back press or in onDestroy. The null check covers the case where
        // it was never registered or is already unregistered.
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
     * Offline, or with ads switched off, the chat opens at once; otherwise the chat opens only
     * from an ad callback.
     */
    public void loadadmobads() {
        if (Constant.isOnline(this)) {
            if (Hardly_Const.is_Ads_Active) {
                dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog,null));
                // The non-cancelable dialog blocks input until the load succeeds or fails, so a
                // second tap cannot start another ad request.
                dialog.setCancelable(false);
                dialog.show();
                // Applied after show() because the dialog's window is created when it is first
                // shown.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final InterstitialAd mInterstitialAd = new InterstitialAd(WhatsDirectActivity_hardly.this);
                mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("aaaa","onAdLoaded: ");
                        dialog.dismiss();
                        // The ad is shown only while the activity is at least STARTED. If the user
                        // has left, the dialog is dismissed, nothing is shown and openWhatsApp()
                        // is called straight away.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // The flag marks that an interstitial is on screen; onAdClosed() and
                            // the next onResume() both reset it to false.
                            Hardly_Const.isintertial_loaded=true;
                            mInterstitialAd.show();
                        } else {
                            openWhatsApp();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(adError);
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // start_fb and fbsec are shared counters in Hardly_Const: only
                                // when start_fb has reached fbsec is the Facebook interstitial
                                // tried, otherwise the chat opens directly.
                                if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                    fbinterestial();
                                } else {
                                    openWhatsApp();
                                }

                            }
                        });
                    }

                    @Override
                    public void onAdOpened() {


                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Resets the shared AdMob counter to 0 after a shown ad, then
                                // continues to the chat the user asked for.
                                Hardly_Const.isintertial_loaded = false;
                                Hardly_Const.start_admob = 0;
                                openWhatsApp();
                            }
                        });
                        // Code to be executed when when the interstitial ad is closed.
                    }
                });
            } else {
                openWhatsApp();
            }
        } else {
            openWhatsApp();
        }


    }
    public void fbinterestial() {
        // Only called after an AdMob load failure. The dialog it dismisses is the one
        // loadadmobads() already dismissed, so dismissing it again here is only a safeguard.
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Resets the shared Facebook counter, so the next fallback waits until
                        // start_fb reaches fbsec again.
                        Hardly_Const.start_fb = 0;
                        openWhatsApp();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A failed Facebook load still leads to the chat, so the send never
                        // silently stops.
                        dialog.dismiss();
                        openWhatsApp();
                        // Ad error callback;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        dialog.dismiss();
                        // Same lifecycle guard as the AdMob path. A load that finishes in the
                        // background opens the chat without showing the ad.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            interstitialAd.show();
                        } else {
                            openWhatsApp();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                })
                .build());

    }
    /**
     * Inner (non-static) so it can reach the activity's ad layout and check flag. It must be
     * unregistered before the activity goes away.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver{
        /**
         * Per-receiver state: only the first broadcast after registration sets the activity's
         * check flag.
         */
        boolean firstReceive = true;
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (firstReceive) {
                firstReceive = false;
                WhatsDirectActivity_hardly.this.check = true;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Both network types are queried; either one being available, together with
            // Constant.isOnline, counts as connected.
            if ((wifi != null && wifi.isAvailable()) || (mMobile != null && mMobile.isAvailable())) {
                if(Constant.isOnline(context)){
                    check = false;
                    // The native ad is requested only when the shared Constant.GoogleNativeBig is
                    // still null, so one that is already loaded is not fetched again.
                    if (Constant.GoogleNativeBig == null)
                        Constant.loadNativeAds(WhatsDirectActivity_hardly.this, nativelay, nativeprocess);
                }
            }

        }
    }

}
