/*
 * Lists GIF items from a list of imagemodel, loads each item's path into its cell with Glide, and
 * opens ShowGifActivity_hardly when a cell is tapped, possibly after an AdMob interstitial. A tap
 * always goes through loadadmobads, which checks connectivity, Hardly_Const.is_Ads_Active and the
 * start_admob counter against admobsec. If all pass, it shows a loading dialog, loads the ad, and
 * navigates only after the ad fails or is closed; otherwise CallIntent navigates at once. When a
 * holder is created while offline, a NetworkChangeReceiver is registered; it unregisters itself
 * once the device is online again, and brd tracks whether one is registered.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.ShowGifActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class MyGiflistAdapter_hardly extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list without copying it, so positions captured at bind
     * time index into that same list in CallIntent.
     */
    public ArrayList<imagemodel> giflist;
    /**
     * Kept as an Activity because the ad callbacks call runOnUiThread on it, and startActivity and
     * unregisterReceiver are also called on it.
     */
    public Activity mContext;

    /**
     * Set true on the receiver's first broadcast and false once the device is back online.
     */
    private boolean check = false;
    /**
     * Held in a field so the ad listener callbacks can dismiss the loading dialog; each ad attempt
     * replaces it with a new one.
     */
    private Dialog dialog;
    /**
     * Null means no receiver is registered; the receiver nulls it after unregistering itself, so a
     * later offline holder creation can register a fresh one.
     */
    private NetworkChangeReceiver brd;

    public MyGiflistAdapter_hardly(Activity mContext, ArrayList<imagemodel> fileList) {
        this.mContext = mContext;
        this.giflist = fileList;
        // fileList must not be null, since size() is called on it here.
        Log.d("MyData", "MyGridAdapter: " + fileList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagelist, parent, false);
        // A NetworkChangeReceiver is registered only when this holder is created while offline,
        // and only while none is registered yet.
        if (!Constant.isOnline(mContext) && brd == null) {
            registerNetworkReceiver(mContext);
        }
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        imagemodel wStatus = giflist.get(position);

        // Glide loads the path asynchronously, so a recycled holder gets the new item's image once
        // that load completes.
        Glide.with(mContext).load(wStatus.getPath()).into(viewHolder.imag);

        viewHolder.mainly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time, and loadadmobads decides whether an
                // ad is shown before navigating to that item.
                loadadmobads(ShowGifActivity_hardly.class, position);

            }
        });


    }


    @Override
    public int getItemCount() {
        return giflist.size();
    }

    /**
     * Watches Wi-Fi state and connectivity broadcasts while the adapter is waiting for the network
     * to return.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (firstEvent) {
                firstEvent = false;
                check = true;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Both checks must pass before the receiver removes itself: an available Wi-Fi or
            // mobile network, and Constant.isOnline.
            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
                if (Constant.isOnline(context)) {
                    check = false;
                    // The receiver is unregistered from mContext, which is the context
                    // onCreateViewHolder passed to registerNetworkReceiver.
                    mContext.unregisterReceiver(this);
                    brd = null;
                }
            }
        }
    }

    /**
     * Caches the image view and the tappable layout so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imag;
        private final RelativeLayout mainly;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imag = itemView.findViewById(R.id.image);
            mainly = itemView.findViewById(R.id.mm);
        }
    }

    /**
     * brd is assigned before registerReceiver, so if registration throws, the exception is
     * swallowed and brd stays non-null, and onCreateViewHolder will not try again.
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
     * Three gates must all hold for an ad: online, ads active, and start_admob >= admobsec. For
     * example, with admobsec 30, start_admob 30 shows an ad but 29 navigates straight away.
     */
    public void loadadmobads(Class<?> navactivity, int pos) {
        if (Constant.isOnline(mContext)) {
            if (Hardly_Const.is_Ads_Active) {
                if (Hardly_Const.start_admob >= Hardly_Const.admobsec) {

                    dialog = new Dialog(mContext);

                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    // Not cancelable, so the user cannot dismiss the dialog while the ad is
                    // loading; only a load result or failure closes it.
                    dialog.setCancelable(false);
                    dialog.show();

                    // getWindow is called after show(), once the dialog's window exists, so its
                    // background becomes transparent.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    final InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // Stays true while the ad is on screen and is reset in onAdClosed.
                            Hardly_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);

                            dialog.dismiss();
                            // Navigation is posted to the Activity's UI thread before
                            // startActivity is called.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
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
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Hardly_Const.isintertial_loaded = false;
                                    // Resetting to 0 means the next ad waits until start_admob
                                    // climbs back to admobsec; this class never increases it.
                                    Hardly_Const.start_admob = 0;
                                    CallIntent(mContext, navactivity, pos);
                                }
                            });


                        }
                    });


                } else {
                    // Counter below the threshold: navigate without an ad.
                    CallIntent(mContext, navactivity, pos);
                }

            } else {
                CallIntent(mContext, navactivity, pos);
            }

        } else {
            // Offline: no ad is attempted and the item opens directly.
            CallIntent(mContext, navactivity, pos);
        }
    }

    /**
     * A Facebook Audience Network variant of the same flow. It neither creates nor shows a dialog
     * and only dismisses the dialog field.
     */
    public void fbinterestial(Class<?> navactivity, int pos) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resets the Facebook counter on dismissal, the same way start_admob is reset in
                // the AdMob flow.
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
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Builds an explicit intent carrying the item's path under "uri"; i must still be a valid
     * index into giflist. CLEAR_TOP reuses an existing instance of the target activity and clears
     * the activities above it.
     */
    public void CallIntent(Context context, Class<?> navactivity, int i) {
        Intent intent = new Intent(context, navactivity);
        intent.putExtra("uri", giflist.get(i).getPath());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
