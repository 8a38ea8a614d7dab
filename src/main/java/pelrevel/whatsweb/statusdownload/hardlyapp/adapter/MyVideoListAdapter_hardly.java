/*
 * Lists saved video files as thumbnails and opens VideoPlayActivity_hardly with the tapped file's
 * path, sometimes showing an AdMob interstitial first. Each tap advances the
 * Hardly_Const.btn_click counter. loadadmobads then either navigates at once or shows a loading
 * dialog while an interstitial loads, and every branch ends in CallIntent. If Constant.isOnline
 * returns false when a holder is created, a NetworkChangeReceiver is registered. Once a network is
 * back it unregisters itself and clears brd, so a later offline spell can register a new one.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.adapter;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.VideoPlayActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

/**
 * The Activity held here is used for Glide, the dialog, the ads, receiver registration and
 * startActivity. videolist supplies both the rows and the paths that CallIntent sends.
 */
public class MyVideoListAdapter_hardly extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Becomes true on the receiver's first broadcast and false again when the receiver unregisters
     * itself.
     */
    private boolean check = false;
    /**
     * Holds the registered receiver, or null when none is registered. onCreateViewHolder checks it
     * to avoid registering twice, and the receiver sets it back to null after unregistering.
     */
    private NetworkChangeReceiver brd;
    public Activity mContext;
    public ArrayList<imagemodel> videolist;
    /**
     * The loading dialog is kept in a field so the ad callbacks, which run later, can dismiss it.
     */
    private Dialog dialog;

    public MyVideoListAdapter_hardly(Activity mContext, ArrayList<imagemodel> files) {
        this.videolist = files;
        this.mContext = mContext;
        Log.d("MyData", "MyGridAdapter: " + videolist.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist, parent, false);

        // The connectivity receiver is registered only when the device is offline at the moment a
        // holder is created, and only while none is registered yet.
        if (!Constant.isOnline(mContext) && brd == null) {
            registerNetworkReceiver(mContext);
        }

        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MyViewHolder myViewHolder = ((MyViewHolder) holder);
        final imagemodel model = this.videolist.get(position);
        // Glide.with(Activity) ties the thumbnail load to the Activity's lifecycle, and the load
        // runs asynchronously into the holder's image view.
        Glide.with(mContext).load(model.getPath()).into(myViewHolder.imag);
        myViewHolder.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This counter is shared with MyVoiceAdapter_hardly and cycles 0, 1, 2, 3, 0
                // across taps. A tap that lifts it from 2 to 3 fails the btn_click < 3 test in
                // loadadmobads, so that tap takes the ad path. The next tap resets it to 0.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;

                }
                // position is the value captured when this row was bound, and CallIntent later
                // uses it as the index into videolist.
                loadadmobads(VideoPlayActivity_hardly.class,position);
            }
        });
    }

    /**
     * Subscribes to both Wi-Fi state and connectivity change broadcasts. brd is assigned before
     * registerReceiver runs, and any exception from registration is caught and dropped.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(brd, filter);
        } catch (Exception e) {

        }
    }

    /**
     * The tap navigates directly when Constant.isOnline is false, when Hardly_Const.is_Ads_Active
     * is false, or when start_admob is below admobsec and btn_click is below 3. Otherwise an
     * interstitial is loaded and navigation waits for its close or load failure. Example: with
     * start_admob 0, admobsec 5 and btn_click 3, the first test passes, the second fails, and the
     * ad path runs.
     */
    public void loadadmobads(final Class<?> navactivity, final int pos) {
        if (Constant.isOnline(mContext))
        {
            if (Hardly_Const.is_Ads_Active)
            {
                if (Hardly_Const.start_admob < Hardly_Const.admobsec && Hardly_Const.btn_click < 3) {
                    CallIntent(mContext, navactivity,pos);
                } else
                {
                    // The dialog cannot be cancelled by the user, so only the load or failure
                    // callbacks below close it.
                    dialog = new Dialog(mContext);
                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final InterstitialAd mInterstitialAd;
                    mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            Hardly_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            dialog.dismiss();
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CallIntent(mContext, navactivity,pos);
                                }
                            });
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();

                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdClosed() {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Hardly_Const.isintertial_loaded = false;
                                    Hardly_Const.start_admob = 0;
                                    CallIntent(mContext, navactivity,pos);
                                }
                            });
                        }
                    });

                }
            } else
            {
                CallIntent(mContext, navactivity,pos);
            }
        } else
        {
            CallIntent(mContext, navactivity,pos);
        }
    }

    /**
     * Loads a Facebook interstitial for the same navigation. On load it dismisses the dialog field
     * and shows the ad. On error it dismisses and navigates. On dismissal it resets
     * Hardly_Const.start_fb to 0 and navigates.
     */
    public void fbinterestial(final Class<?> navactivity, final int pos) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Hardly_Const.start_fb = 0;
                CallIntent(mContext, navactivity,pos);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                CallIntent(mContext, navactivity,pos);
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
        }).build());

    }

    /**
     * pos indexes videolist, and the file path is sent under the "uri" extra.
     */
    public void CallIntent(Context context, Class<?> navactivity, int pos) {
        // context only builds the intent and mContext starts it. With FLAG_ACTIVITY_CLEAR_TOP, if
        // the target activity is already in the task, the activities above it are finished rather
        // than a new copy being stacked on top.
        Intent intent = new Intent(context, navactivity);
        intent.putExtra("uri", videolist.get(pos).getPath());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return videolist.size();
    }


    /**
     * This is an inner class so it can reach check, brd and mContext of the adapter that
     * registered it.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // firstReceive limits setting check to true to the first broadcast this instance gets.
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }

            final ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getNetworkInfo can return null for a network type the device lacks, which is why
            // both results are null-checked below.
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The receiver stays registered until a network is available and Constant.isOnline
            // also returns true. It then unregisters from mContext, the same Activity it was
            // registered on.
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                if (Constant.isOnline(context)){
                    check = false;
                    mContext.unregisterReceiver(this);
                    brd = null;
                }
            }

        }
    }

    /**
     * Caches the thumbnail view and the card that receives the tap.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        private final ImageView imag;
        private final CardView cardItem;


        public MyViewHolder(View itemView) {
            super(itemView);
            imag = itemView.findViewById(R.id.ivVideoItem);
            cardItem = itemView.findViewById(R.id.cardItem);

        }
    }

}
