/*
 * Lists document files in a RecyclerView by name only. Tapping a row opens the file in an app
 * picked from a system chooser, through a content URI from FileProvider. The tap first goes
 * through loadadmobads, which shows an AdMob interstitial behind a non-cancelable loading dialog
 * when the shared counter start_admob in Hardly_Const has reached admobsec. The file opens once
 * that ad closes or fails to load. Unlike the audio list, no tap counter is involved. A
 * NetworkChangeReceiver is registered when a row is inflated offline and removes itself once a
 * network is available.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.adapter;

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
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class MyDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity mContext;
    /**
     * Backing list. CallIntent reads the path at the position captured when the row was bound, so
     * the item must still be there when a delayed ad callback fires.
     */
    public ArrayList<imagemodel> doclist;

    /**
     * Null means no receiver is pending, so onCreateViewHolder may register one. The receiver
     * clears this field after unregistering.
     */
    private NetworkChangeReceiver brd;
    /**
     * True from the receiver's first broadcast until connectivity returns.
     */
    private boolean check = false;
    /**
     * Loading dialog from the latest AdMob attempt; the listeners in both ad methods dismiss
     * whatever this field holds.
     */
    private Dialog dialog;

    public MyDocAdapter(Activity mContext, ArrayList<imagemodel> files) {
        this.mContext = mContext;
        this.doclist = files;
        // files must not be null, since its size is read here and by getItemCount.
        Log.d("MyData", "MyGridAdapter: " + files.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doclist, parent, false);

        // The receiver is registered only when the device is offline at inflation time, and only
        // while none is registered yet.
        if (!Constant.isOnline(mContext) && brd == null) {
            registerNetworkReceiver(mContext);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        final imagemodel file = doclist.get(position);

        // The listener keeps the bind-time position, which CallIntent later uses to pick the file.
        myHolder.mainly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No counter is updated here, so whether an ad shows depends only on start_admob.
                loadadmobads(position);

            }
        });
        myHolder.docname.setText(file.getName());

    }

    @Override
    public int getItemCount() {
        return doclist.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView docname;
        private final RelativeLayout mainly;

        public MyViewHolder(@NonNull View view) {
            super(view);

            docname = view.findViewById(R.id.docname);

            mainly = view.findViewById(R.id.mm);


        }

    }

    /**
     * brd is assigned before registering, and any exception from registration is swallowed.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, intentFilter);
        } catch (Exception exception) {

        }

    }

    /**
     * Declared as an inner class so it can update check and brd and unregister itself through
     * mContext.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // check flips to true only once per receiver instance, on its first broadcast.
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The receiver stays registered until Wi-Fi or mobile data is available and
            // Constant.isOnline also agrees.
            if (((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable()))
                    && Constant.isOnline(context)) {
                check = false;
                mContext.unregisterReceiver(this);
                // Clearing brd lets a later offline inflation register a new receiver.
                brd = null;
            }
        }
    }

    /**
     * Opens the document directly when offline, when ads are inactive, or while start_admob is
     * below admobsec. For example, with admobsec at 4, values 0 to 3 open at once and 4 or more
     * take the ad path.
     */
    public void loadadmobads(int pos) {
        if (Constant.isOnline(mContext)) {
            if (Hardly_Const.is_Ads_Active) {
                if (Hardly_Const.start_admob >= Hardly_Const.admobsec) {
                    // The non-cancelable dialog stays up until the ad loads or fails.
                    dialog = new Dialog(mContext);
                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // The background is made transparent after show(), so only the inflated layout
                    // is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    // Both a load failure and the closing of a shown ad end in CallIntent on the
                    // UI thread, so the file still opens.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            Hardly_Const.isintertial_loaded = true;
                            {
                                mInterstitialAd.show();

                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            dialog.dismiss();

                            mContext.runOnUiThread(new Runnable() {
                                public void run() {
                                    CallIntent(pos);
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

                            mContext.runOnUiThread(new Runnable() {
                                public void run() {
                                    Hardly_Const.isintertial_loaded = false;
                                    // Only a closed ad resets start_admob to 0. A failed load
                                    // leaves it unchanged, so the next tap tries an ad again.
                                    Hardly_Const.start_admob = 0;
                                    CallIntent(pos);
                                }
                            });
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                    });

                } else {
                    CallIntent(pos);
                }
            } else {
                CallIntent(pos);
            }
        } else {
            CallIntent(pos);

        }
    }


    /**
     * Facebook interstitial with the same flow: on load it dismisses the dialog and shows the ad,
     * and on error or dismissal it opens the file. Dismissal also resets start_fb to 0. It creates
     * no dialog itself, so the dialog field must already hold one when the load or error callback
     * fires.
     */
    public void fbinterestial(int pos) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Hardly_Const.start_fb = 0;
                CallIntent(pos);


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                CallIntent(pos);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        };

        // The listener is attached through the load config, so it is in place when loading starts.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public void CallIntent(int pos) {

        // Builds a File from the stored path of the item at the tapped position.
        File sourceFile = new File(doclist.get(pos).getPath());
        // The authority must match a FileProvider declared for the app whose configured paths
        // cover this file, or getUriForFile throws IllegalArgumentException.
        Uri finalUri = FileProvider.getUriForFile(mContext, "pelrevel.whatsweb.statusdownload.hardlyapp.provider", sourceFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The wildcard MIME type does not narrow handlers by the file's real type.
        intent.setDataAndType(finalUri, "*/*");
        // grant read access to the shared content URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the titled app picker on every open instead of going to a default
        // handler.
        mContext.startActivity(Intent.createChooser(intent, "Choose an Application:"));

    }

}
