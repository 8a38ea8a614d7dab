/*
 * Lists image items from a list of imagemodel, loads each item's path into its cell with Glide,
 * and opens ShowImageActivity_hardly on tap, possibly after an AdMob interstitial. Each tap first
 * advances the shared Hardly_Const.btn_click counter, then calls loadadmobads. That method shows
 * an ad when the device is online, ads are active, and either start_admob has reached admobsec or
 * btn_click has reached 3. Otherwise CallIntent navigates at once. A NetworkChangeReceiver is
 * registered when a holder is created while offline and unregisters itself once the device is
 * online, with brd tracking it.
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
import pelrevel.whatsweb.statusdownload.hardlyapp.activty.ShowImageActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class MyImagelistAdapter_hardly extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored without copying; positions captured at bind time index into this same list in
     * CallIntent.
     */
    public ArrayList<imagemodel> imagelist;
    /**
     * Kept as an Activity because the ad callbacks call runOnUiThread, startActivity and
     * unregisterReceiver on it.
     */
    public Activity mContext;

    /**
     * Set true on the receiver's first broadcast and false once the device is back online.
     */
    private boolean check = false;
    /**
     * A field so the ad listener callbacks can dismiss the loading dialog; each ad attempt creates
     * a new one.
     */
    private Dialog dialog;
    /**
     * Null means no receiver is registered; it is reset after the receiver unregisters itself.
     */
    private NetworkChangeReceiver brd;

    public MyImagelistAdapter_hardly(Activity mContext, ArrayList<imagemodel> fileList) {
        this.mContext = mContext;
        this.imagelist = fileList;
        // fileList must not be null, since size() is called on it.
        Log.d("MyData", "MyGridAdapter: " + fileList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagelist, parent, false);
        // A receiver is registered only when this holder is created while offline, and only while
        // none is registered yet.
        if (!Constant.isOnline(mContext) && brd == null) {
            registerNetworkReceiver(mContext);
        }
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        imagemodel wStatus = imagelist.get(position);

        // Glide loads the path asynchronously into the recycled holder's image view.
        Glide.with(mContext).load(wStatus.getPath()).into(viewHolder.imag);

        viewHolder.mainly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // btn_click cycles 1, 2, 3, 0. Starting from 0, the third tap sets it to 3 and
                // passes the ad gate, and the fourth tap resets it to 0. From then on, an ad is
                // due every fourth tap.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }

                // The counter is updated before this call because loadadmobads reads btn_click.
                loadadmobads(ShowImageActivity_hardly.class, position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return imagelist.size();
    }

    /**
     * Watches Wi-Fi state and connectivity broadcasts while the adapter waits for the network to
     * return.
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

            // Removes itself only when a Wi-Fi or mobile network is available and
            // Constant.isOnline also reports online.
            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
                if (Constant.isOnline(context)) {
                    check = false;
                    // mContext is the context onCreateViewHolder registered with, so unregistering
                    // from it matches that registration.
                    mContext.unregisterReceiver(this);
                    brd = null;
                }
            }
        }
    }

    /**
     * Caches the image view and the tappable layout for binding.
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
     * brd is set before registerReceiver; if registration throws, the exception is swallowed and
     * brd stays non-null, so onCreateViewHolder will not register again.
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
     * Shows an ad only when online and ads are active, and either gate holds. For example,
     * start_admob 10 with admobsec 30 still shows an ad when btn_click is 3.
     */
    public void loadadmobads(Class<?> navactivity, int pos) {
        if (Constant.isOnline(mContext)) {
            if (Hardly_Const.is_Ads_Active) {
                if (Hardly_Const.start_admob >= Hardly_Const.admobsec || Hardly_Const.btn_click >= 3) {

                    dialog = new Dialog(mContext);

                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    // Not cancelable, so only a load result or failure closes the dialog.
                    dialog.setCancelable(false);
                    dialog.show();

                    // Called after show(), once the dialog's window exists.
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
                            // Navigation is posted to the Activity's UI thread.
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
                                    // Only start_admob is reset here; btn_click keeps its own
                                    // cycle in the click listener.
                                    Hardly_Const.start_admob = 0;
                                    CallIntent(mContext, navactivity, pos);
                                }
                            });


                        }
                    });


                } else {
                    // Neither counter qualifies: navigate without an ad.
                    CallIntent(mContext, navactivity, pos);
                }

            } else {
                CallIntent(mContext, navactivity, pos);
            }

        } else {
            // Offline: the item opens directly, without an ad.
            CallIntent(mContext, navactivity, pos);
        }
    }

    /**
     * A Facebook Audience Network variant that neither creates nor shows a dialog and only
     * dismisses the dialog field.
     */
    public void fbinterestial(Class<?> navactivity, int pos) {
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resets the Facebook counter on dismissal.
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
     * Builds an explicit intent with the item's path under "SHOWIMAGE"; i must be a valid index
     * into imagelist. CLEAR_TOP reuses an existing instance of the target activity and clears the
     * activities above it.
     */
    public void CallIntent(Context context, Class<?> navactivity, int i) {
        Intent intent = new Intent(context, navactivity);
        intent.putExtra("SHOWIMAGE", imagelist.get(i).getPath());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
}
