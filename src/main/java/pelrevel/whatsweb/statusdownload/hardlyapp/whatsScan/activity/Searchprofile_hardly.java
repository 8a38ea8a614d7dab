/*
 * Lets the user enter a country code, phone number and message, then opens a chat with that number
 * in the com.whatsapp app, usually after an interstitial ad. onCreate wires the views, adds a
 * banner when Hardly_Const.isAppEnable is "YES" and the device is online, and routes the send
 * button to loadadmobads. loadadmobads tries a Google interstitial first and falls back to a
 * Facebook one when the shared start_fb counter has reached fbsec. Once an ad is skipped, fails or
 * is closed, the chain calls openWhatsApp. onResume requests the native ad, and a connectivity
 * receiver, registered only when the screen starts offline, requests it again when the network
 * returns.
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
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

public class Searchprofile_hardly extends AppCompatActivity {

    EditText edt_message,edt_phonenumber;
    RelativeLayout btn_send;
    String strnum;
    CountryCodePicker ccp;
    private ImageView iv_back;
    private TextView tv_title;

    /**
     * Progress dialog shown while an interstitial loads. loadadmobads builds a new one for each
     * tap, and the ad callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Cleared to null right after each unregister, so onBackPressed and onDestroy together
     * unregister at most once; Android throws if a receiver that is not registered is
     * unregistered.
     */
    private NetworkChangeReceiver brd;
    private boolean check = false;
    /**
     * Animated placeholder in the banner slot, hidden by the banner listener whether the banner
     * loads or fails.
     */
    ImageView ad_progrss;

    private LinearLayout adContainerView;

    private RelativeLayout nativelay;
    /**
     * Animated placeholder for the native ad slot; isConnectedInternet decides whether it shows.
     */
    private ImageView nativeprocess;

    /**
     * Stays null unless onCreate built the banner, which is why onDestroy checks it before calling
     * destroy.
     */
    public com.google.android.gms.ads.AdView adView1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchprofile);

        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(this)
                .asGif()
                .load(R.drawable.bignativeanim)
                .into(nativeprocess);
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it only briefly before it
        // hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        btn_send = findViewById(R.id.btn_send);
        edt_message = findViewById(R.id.edt_message);
        edt_phonenumber = findViewById(R.id.etphonenumber);
        ccp=findViewById(R.id.ccp);


        nativelay = findViewById(R.id.nativelay);

        iv_back = findViewById(R.id.iv_back);
        // The toolbar back arrow is hidden, so leaving the screen goes through system Back and
        // onBackPressed.
        iv_back.setVisibility(View.GONE);
        tv_title = findViewById(R.id.title);
        tv_title.setText("Search Profile");

        ad_progrss = findViewById(R.id.ad_progrss);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ad_banner)
                .into(ad_progrss);

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is built only when the flag equals "YES" and the device is online; otherwise
        // adView1 stays null and the placeholder GIF keeps showing.
        if (Hardly_Const.isAppEnable.equals("YES")) {
            if (Constant.isOnline(this)) {

                adView1 = new AdView(this);
                adView1.setAdSize(AdSize.BANNER);
                adView1.setAdUnitId(Hardly_Const.ADMOB_BANNER_PUB_ID);
                adView1.loadAd(new AdRequest.Builder().build());
                adContainerView.addView(adView1);
                adView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // A banner click sets the same shared isintertial_loaded flag that is set
                        // when an interstitial is shown.
                        Hardly_Const.isintertial_loaded = true;
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Failure hides the loading GIF just as success does, so the GIF does not
                        // stay over an empty slot.
                        ad_progrss.setVisibility(View.GONE);
                        Log.d("ORANGE", "onAdFailedToLoad: " + adError.getCode());
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        ad_progrss.setVisibility(View.GONE);
                    }
                });
            }
        }

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every send tap goes through the ad chain, and the chain calls openWhatsApp when
                // it finishes.
                loadadmobads();
            }
        });

        // The retry receiver is needed only when the screen starts offline; when it starts online,
        // onResume loads the native ad.
        if (!Constant.isOnline(this)) {
            registerNetworkReceiver(Searchprofile_hardly.this);
        }
    }

    public void openWhatsApp() {
        // The country code and the typed number are joined with a space. Example: code 91 and
        // number 9876543210 give "91 9876543210", which goes into the URI unencoded.
        String toNumber = "" + ccp.getSelectedCountryCode() + " " + edt_phonenumber.getText().toString()+ "";
        if (whatsappInstalledOrNot("com.whatsapp")) {
            try {
                String initialSmstext = edt_message.getText().toString();
                // URLEncoder turns spaces into '+' and escapes '&' and '=', so a message such as
                // "hi & bye" cannot break the query; "hi there" becomes "hi+there".
                initialSmstext = URLEncoder.encode(initialSmstext, "UTF-8");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("whatsapp://send/?text=" + initialSmstext + "&phone=" + toNumber));
                startActivity(sendIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                // WhatsApp not installed
                Toast.makeText(Searchprofile_hardly.this, "Please install WhatsApp", Toast.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e1) {
                Toast.makeText(Searchprofile_hardly.this, "Error while encoding your text message", Toast.LENGTH_LONG).show();
            }
        } else {
            // When the package is absent, the store page for it is opened instead. The toast comes
            // first, so the user sees it even if no app can handle the market link.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.whatsapp"));
            Toast.makeText(Searchprofile_hardly.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            try {
                startActivity(goToMarket);
            } catch (android.content.ActivityNotFoundException ex) {
                // No app store either; the toast above already tells the user.
            }
        }
    }

    /**
     * Checks whether a package is present. getPackageInfo throws NameNotFoundException when the
     * package is absent, which becomes false; GET_ACTIVITIES only adds detail to a result that is
     * discarded.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the chat app or an interstitial
        // closes, so the native ad is requested each time.
        isConnectedInternet();
    }

    /**
     * When online, the native placeholder shows only if Hardly_Const.is_Ads_Active is true; in
     * that case the shared isintertial_loaded flag is cleared before Constant.loadNativeAds fills
     * nativelay. Offline, the placeholder is hidden.
     */
    private void isConnectedInternet() {
        if (Constant.isOnline(Searchprofile_hardly.this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);

            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds(Searchprofile_hardly.this, nativelay, nativeprocess);
            }
        }else{
            nativeprocess.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for both Wi-Fi state and connectivity broadcasts. Any exception while registering is
     * swallowed, so the screen still works without the retry.
     */
    public void registerNetworkReceiver(Context ctx) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            ctx.registerReceiver(brd, filter);

        } catch (Exception unused) {
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            // firstReceive makes this step run once per receiver instance, on its first broadcast.
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // either network type may be unsupported on the device
            if ((((wifiInfo != null && wifiInfo.isAvailable()) || (dataInfo != null && dataInfo.isAvailable()))) && (Constant.isOnline(context))) {

                check = false;
                // The native ad is reloaded only when Wi-Fi or mobile data is available,
                // Constant.isOnline agrees, and Constant.GoogleNativeBig is still null; later
                // broadcasts do nothing while it holds a value.
                if (Constant.GoogleNativeBig == null) {
                    Constant.loadNativeAds(Searchprofile_hardly.this, nativelay, nativeprocess);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // brd is non-null only if registerNetworkReceiver ran, which happens only when the screen was created
        // offline.
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        // This finishes the activity; onDestroy then finds brd null and skips the second
        // unregister.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Handles the receiver when the screen is left by any route other than Back.
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        // Releases the banner, so it loads nothing more once the screen is gone.
        if (adView1 != null) {
            adView1.destroy();
        }
        super.onDestroy();
    }
    /**
     * When online with ads active, shows a progress dialog that cannot be cancelled and loads a
     * new Google interstitial for this tap; the callbacks then show the ad, fall back, or open the
     * chat. When ads are off or the device is offline, the chat opens at once. The dialog field
     * always points at the dialog of the latest tap.
     */
    public void loadadmobads() {
        if (Constant.isOnline(Searchprofile_hardly.this)) {
            if (Hardly_Const.is_Ads_Active) {

                dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                // Back cannot close the dialog, so only the ad callbacks remove it.
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                InterstitialAd mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("aaaa", "onAdLoaded: ");
                        dialog.dismiss();
                        // If the activity dropped below STARTED while loading, the ad is not shown
                        // and the chat opens at once for this tap.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // Marks an interstitial as on screen in the shared flag; onAdClosed
                            // clears it.
                            Hardly_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        } else {
                            openWhatsApp();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        super.onAdFailedToLoad(i);
                        dialog.dismiss();
                        // Both the fallback and the chat launch are posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Facebook fallback is tried only once start_fb has reached
                                // fbsec. Example: with fbsec 3, start_fb 2 opens the chat at once
                                // and start_fb 3 tries the Facebook ad.
                                if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                    fbinterestial();
                                }else{
                                    openWhatsApp();
                                }

                            }
                        });
                    }

                    @Override
                    public void onAdClosed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the shown flag and resets the shared start_admob counter
                                // to 0, then opens the chat for the tap that started the ad.
                                Hardly_Const.isintertial_loaded = false;
                                Hardly_Const.start_admob = 0;
                                openWhatsApp();

                            }
                        });
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
            } else {
                openWhatsApp();
            }
        } else {
            openWhatsApp();
        }
    }

    /**
     * In this class it is called only after the Google ad fails, when the dialog has already been
     * dismissed. It loads a Facebook interstitial and opens the chat when the ad errors, is
     * dismissed, or loads while the screen is below STARTED.
     */
    public void fbinterestial() {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resetting to 0 means later Google failures open the chat directly until start_fb
                // reaches fbsec again.
                Hardly_Const.start_fb = 0;
                openWhatsApp();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                // A load error skips the ad, and the chat opens for this tap.
                openWhatsApp();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                // Same STARTED test as the Google path: the ad is shown only on a visible screen;
                // otherwise the chat opens at once.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                } else {
                    openWhatsApp();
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
