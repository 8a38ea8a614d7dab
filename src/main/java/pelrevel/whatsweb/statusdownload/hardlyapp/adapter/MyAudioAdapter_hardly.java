/*
 * Lists audio files in a RecyclerView, and each row shows the file's name and a duration read from
 * the file's metadata when the row is bound. A tap advances the shared click counter in
 * Hardly_Const and then calls loadadmobads. That method opens PlayAudioActivity_hardly with the
 * file path either at once or after an AdMob interstitial closes or fails to load. While an ad
 * loads, a non-cancelable dialog held in the dialog field covers the screen, and the listeners in
 * loadadmobads and fbinterestial dismiss that same field. A NetworkChangeReceiver registered while
 * offline removes itself once a network is back.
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
import android.media.MediaMetadataRetriever;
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.io.IOException;
import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.PlayAudioActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class MyAudioAdapter_hardly extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity mContext;
    /**
     * Backing list. Positions handed to CallIntent index into it, so it must still hold the bound
     * item when a delayed ad callback fires.
     */
    public ArrayList<imagemodel> audiolist;


    /**
     * Set by registerNetworkReceiver and cleared by the receiver after it unregisters itself, so
     * null means a new receiver may be registered.
     */
    private NetworkChangeReceiver brd;
    /**
     * Turns true on the receiver's first broadcast and false again once connectivity returns.
     */
    private boolean check = false;
    /**
     * Loading dialog from the latest ad attempt; the AdMob and Facebook listeners both dismiss
     * whatever this field holds when they fire.
     */
    private Dialog dialog;

    public MyAudioAdapter_hardly(Activity mContext, ArrayList<imagemodel> files) {
        this.mContext = mContext;
        this.audiolist = files;
        // files must not be null, since its size is read here and again by getItemCount.
        Log.d("MyData", "MyGridAdapter: " + files.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audiolist, parent, false);

        // The receiver is registered only when the device is offline at the moment a view holder
        // is inflated, and only while none is registered yet.
        if (!Constant.isOnline(mContext) && brd == null) {
            registerNetworkReceiver(mContext);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        final imagemodel file = audiolist.get(position);

        // The listener captures the bind-time position, which CallIntent later uses to read the
        // path back from audiolist.
        myHolder.mainly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click counter cycles 0..3; reaching 3 forces an interstitial
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }

                // Starting from 0, the third tap raises the counter to 3 and takes the ad path in
                // loadadmobads whatever start_admob is. The fourth tap resets the counter to 0.
                loadadmobads(PlayAudioActivity_hardly.class, position);

            }
        });
        myHolder.songname.setText(file.getName());

        // Metadata is read synchronously on every bind, so each time a row is bound during
        // scrolling its file is opened again.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(String.valueOf(Uri.parse(file.getPath())));
        // The value is in milliseconds. A file without duration metadata yields null here, and
        // then counts as 0.
        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (durationStr == null) {
            durationStr = "0";
        }
        Log.v("time", durationStr);
        long durationInMs = Long.parseLong(durationStr);
        // Seconds within the current minute: 125000 ms gives 125000 % 60000 = 5000, then 5000 /
        // 1000 = 5.
        String seconds = String.valueOf((durationInMs % 60000) / 1000);
        Log.v("seconds", seconds);
        // Minutes are not wrapped into hours and get a leading "0" only below 600000 ms. For
        // example, 754000 ms gives "12" and 3720000 ms gives "62".
        String minutes = (durationInMs < 600000 ? "0" : "") + (durationInMs / 60000);


        // out is only logged. The shown text pads one-digit minutes and seconds with "0", so
        // 125000 ms displays "02:05".
        String out = (minutes + ":" + seconds);
        if (seconds.length() == 1) {
            myHolder.songtime.setText(minutes + ":" + "0" + seconds);
        } else {
            myHolder.songtime.setText(minutes + ":" + seconds);
        }

        Log.v("out", out);

        // A new retriever is created on every bind and released here.
        // release() declares IOException in newer SDKs.
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return audiolist.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView songname;
        private final TextView songtime;
        private final RelativeLayout mainly;

        public MyViewHolder(@NonNull View view) {
            super(view);

            songname = view.findViewById(R.id.songname);
            mainly = view.findViewById(R.id.mm);
            songtime = view.findViewById(R.id.songtime);
        }
    }

    /**
     * Listens for Wi-Fi state and connectivity changes. brd is assigned before registering, and
     * any exception from registration is swallowed.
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

            // firstReceive lets check flip to true only once per receiver instance, on the first
            // broadcast it gets.
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The receiver stays registered until Wi-Fi or mobile data reports available and
            // Constant.isOnline agrees.
            if (((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable()))
                    && Constant.isOnline(context)) {
                check = false;
                mContext.unregisterReceiver(this);
                // Clearing brd lets onCreateViewHolder register a fresh receiver the next time a
                // row is inflated while offline.
                brd = null;
            }
        }
    }

    /**
     * Offline or with ads inactive, it opens navactivity at once. Otherwise the ad path runs when
     * start_admob has reached admobsec or the tap counter has reached 3, since both must be below
     * their limits for a direct open.
     */
    public void loadadmobads(Class<?> navactivity, int pos) {
        if (Constant.isOnline(mContext)) {
            if (Hardly_Const.is_Ads_Active) {
                if (Hardly_Const.start_admob < Hardly_Const.admobsec && Hardly_Const.btn_click < 3) {
                    CallIntent(mContext, navactivity, pos);

                } else {
                    // Because the dialog cannot be cancelled, it stays up until one of the
                    // listener callbacks below dismisses it.
                    dialog = new Dialog(mContext);
                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // The background is set after show() and made transparent, so only the
                    // inflated layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    // Both a load failure and the closing of a shown ad end in CallIntent, posted
                    // to the UI thread, so the user still reaches the player.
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
                                    CallIntent(mContext, navactivity, pos);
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
                                    // Only closing a shown ad resets start_admob to 0. A failed
                                    // load leaves it unchanged, so the next tap tries an ad again
                                    // while it stays at or above admobsec.
                                    Hardly_Const.start_admob = 0;
                                    CallIntent(mContext, navactivity, pos);

                                }
                            });
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                    });

                }
            } else {
                CallIntent(mContext, navactivity, pos);
            }
        } else {
            CallIntent(mContext, navactivity, pos);

        }
    }


    /**
     * Facebook interstitial with the same flow: on load it dismisses the dialog and shows the ad,
     * and on error or dismissal it opens navactivity. Dismissal also resets start_fb to 0. It
     * creates no dialog itself, so the dialog field must already hold one when the load or error
     * callback fires.
     */
    public void fbinterestial(Class<?> navactivity, int pos) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Hardly_Const.start_fb = 0;
                CallIntent(mContext, navactivity, pos);


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                CallIntent(mContext, navactivity, pos);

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

    /**
     * Passes the item's path under the "SHOWAUDIO" extra. The context argument only builds the
     * intent, while mContext starts it.
     */
    public void CallIntent(Context context, Class<?> activity, int pos) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("SHOWAUDIO", audiolist.get(pos).getPath());
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of the target in
        // the task instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
