/*
 * Start menu with three tiles, each opening another screen after an interstitial chain: a Google
 * interstitial, then a Facebook one when start_fb has reached fbsec, and then
 * Constant.navigateScreen to the tile's activity class. onCreate also shows an exit-only dialog
 * when no active connected network is found, creates a storage folder, and shows a permission
 * banner while storage or camera permission is missing. onResume requests the native ad, and a
 * connectivity receiver, registered only when the screen starts offline, requests it again when
 * the network returns. Back unregisters that receiver and starts HomeActivity_hardly instead of
 * finishing in the usual way.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.snatik.storage.Storage;

import java.io.File;

import pelrevel.whatsweb.statusdownload.hardlyapp.HomeActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.Whatscan.WhatscanMainActivity_Srisri;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage.LaungageActivity;

public class Startscreen_hardly extends AppCompatActivity {

    /**
     * The three menu tiles; each click passes a different target class to loadadmobads.
     */
    private RelativeLayout whtsweb, webstatus, scanner;
    /**
     * Set to null after each unregister, so onBackPressed and onDestroy unregister at most once;
     * Android throws if a receiver that is not registered is unregistered.
     */
    private NetworkChangeReceiver brd;
    private boolean check = false;

    private  RelativeLayout iv_yes;
    /**
     * Progress dialog of the latest tap; it is replaced on every loadadmobads call and dismissed
     * by the ad callbacks.
     */
    private Dialog dialog;
    /**
     * Shown in onCreate when any of the three permissions is missing, and hidden as soon as iv_yes
     * is tapped, whatever the user then answers.
     */
    private CardView permissionBanner;
    private Button buttonOk;

    /**
     * Builds the ".WA Status Saver" path under the external storage root and asks the Storage
     * library to create it; this runs on every onCreate.
     */
    private void checkFolder() {
        Storage storage = new Storage(this);
        storage.createDirectory(storage.getExternalStorageDirectory() + File.separator + ".WA Status Saver" + File.separator);
    }

    private RelativeLayout nativelay;
    private ImageView nativeprocess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startscreen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        whtsweb = findViewById(R.id.whtsweb);
        webstatus = findViewById(R.id.webstatus);
        scanner = findViewById(R.id.scanner);

        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(this)
                .asGif()
                .load(R.drawable.bignativeanim)
                .into(nativeprocess);

        // Uses isConnected rather than Constant.isOnline. When no active connected network is
        // found, the dialog's OK button calls finishAffinity, which finishes this activity and
        // those below it in the task that share its affinity.
        if (!isConnected()) {
            AlertDialog.Builder aBuilder = new AlertDialog.Builder(Startscreen_hardly.this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            // The dialog layout takes its layout params from the content view, but attachToRoot is
            // false, so only the dialog hosts it.
            View customView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.customview, viewGroup, false);
            aBuilder.setView(customView);
            buttonOk = customView.findViewById(R.id.buttonOk);
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = aBuilder.create();
            // Touching outside the dialog does not close it, so the user normally leaves through
            // OK.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        nativelay = findViewById(R.id.nativelay);

        iv_yes=findViewById(R.id.iv_yes);
        permissionBanner=findViewById(R.id.play_music_layout);

        checkFolder();

        // Runtime permissions exist from API 23. The banner shows if even one of read storage,
        // write storage or camera is not granted; below API 23 the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            permissionBanner.setVisibility(View.VISIBLE);
        }

        iv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionBanner.setVisibility(View.GONE);

                // The permissions are checked again at tap time, so nothing is requested if all
                // three were granted in the meantime. Request code 10 tags this request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(Startscreen_hardly.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
                }
            }
        });

        // Each tile runs the same ad chain, and only the target class passed to loadadmobads
        // differs.
        webstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads(LaungageActivity.class);
            }
        });

        scanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadadmobads(Scanner_MainActivity_hardly.class);
            }
        });

        whtsweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads(WhatscanMainActivity_Srisri.class);
            }
        });

        // The retry receiver is needed only when the screen starts offline; when it starts online,
        // onResume loads the native ad.
        if (!Constant.isOnline(Startscreen_hardly.this)) {
            registerNetworkReceiver(Startscreen_hardly.this);
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected. A null
     * NetworkInfo, or any exception such as a null ConnectivityManager, gives false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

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
                // Constant.isOnline agrees, and Constant.GoogleNativeBig is still null.
                if (Constant.GoogleNativeBig == null) {
                    Constant.loadNativeAds(Startscreen_hardly.this, nativelay, nativeprocess);
                }
            }
        }
    }

    /**
     * super.onBackPressed is not called, so Back does not finish this screen directly. It starts
     * HomeActivity_hardly with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an
     * existing instance of it in the task.
     */
    @Override
    public void onBackPressed() {
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        Intent intent = new Intent(this, HomeActivity_hardly.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Handles the receiver when the screen is destroyed by any route other than Back; brd is
        // null here if Back already unregistered it.
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the menu, including after a tile's screen or an interstitial
        // closes, so the native ad is requested again.
        isConnectedInternet();
    }

    /**
     * When online, the native placeholder shows only if is_Ads_Active is true, and then
     * isintertial_loaded is cleared before the ad loads into nativelay; offline, it is hidden.
     */
    private void isConnectedInternet() {
        if (Constant.isOnline(Startscreen_hardly.this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds(Startscreen_hardly.this, nativelay, nativeprocess);
            }

        }else{
            nativeprocess.setVisibility(View.GONE);
        }
    }
    
    /**
     * navactivity is the screen the tapped tile leads to. Example: tapping scanner passes
     * Scanner_MainActivity_hardly.class, and whether the ad is shown, fails, is skipped or closed,
     * the chain ends in Constant.navigateScreen with that class. When offline or with ads off, the
     * screen opens at once.
     */
    public void loadadmobads(Class<?> navactivity) {
        if (Constant.isOnline(Startscreen_hardly.this)) {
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
                        // Below STARTED the ad is skipped and this tap navigates at once.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // Sets the shared shown flag. onAdClosed here only navigates and
                            // leaves the flag and counters unchanged.
                            Hardly_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        } else {
                            Constant.navigateScreen(Startscreen_hardly.this, navactivity);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        super.onAdFailedToLoad(i);
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: with fbsec 2, start_fb 1 navigates at once, while
                                // start_fb 2 or more tries the Facebook interstitial first.
                                if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                    fbinterestial(navactivity);
                                }else{
                                    Constant.navigateScreen(Startscreen_hardly.this, navactivity);
                                }

                            }
                        });
                    }

                    @Override
                    public void onAdClosed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Navigation waits for the ad to close, so the target screen opens
                                // behind no overlay.
                                Constant.navigateScreen(Startscreen_hardly.this, navactivity);

                            }
                        });
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
            } else {
                Constant.navigateScreen(Startscreen_hardly.this, navactivity);
            }
        } else {
            Constant.navigateScreen(Startscreen_hardly.this, navactivity);

        }
    }

    /**
     * In this class it is called only from the Google failure path. It loads a Facebook
     * interstitial for the same target class and navigates when the ad errors, is dismissed, or
     * loads while the menu is below STARTED.
     */
    public void fbinterestial(Class<?> navactivity) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resetting to 0 means later Google failures navigate directly until start_fb
                // reaches fbsec again.
                Hardly_Const.start_fb = 0;
                Constant.navigateScreen(Startscreen_hardly.this, navactivity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error skips the ad and opens the tile's screen for this tap.
                dialog.dismiss();
                Constant.navigateScreen(Startscreen_hardly.this, navactivity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                // Shown only while at least STARTED. Otherwise this tap navigates at once.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                } else {
                    Constant.navigateScreen(Startscreen_hardly.this, navactivity);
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
