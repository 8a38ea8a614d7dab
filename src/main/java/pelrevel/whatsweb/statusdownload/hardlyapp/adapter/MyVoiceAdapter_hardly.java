/*
 * Lists saved audio files with their name and duration and opens PlayAudioActivity_hardly with the
 * tapped file's path, sometimes after an AdMob interstitial. Binding sets the name, reads the
 * duration from the file's metadata and formats it as minutes and seconds. Taps advance the
 * Hardly_Const.btn_click counter shared with MyVideoListAdapter_hardly. loadadmobads then picks
 * between immediate navigation and a loading dialog plus interstitial, and CallIntent ends each
 * branch. If Constant.isOnline returns false at holder creation, a NetworkChangeReceiver is
 * registered, and it unregisters itself once a network is back.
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
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

/**
 * The Activity serves as context for inflation, dialogs, ads, receiver registration and
 * startActivity. audiolist supplies both the rows and the paths sent to the player.
 */
public class MyVoiceAdapter_hardly extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Becomes true on the receiver's first broadcast and false again when the receiver
     * unregisters.
     */
    private boolean check = false;
    /**
     * Holds the registered receiver, or null when none is registered. onCreateViewHolder checks it
     * to avoid registering twice, and the receiver clears it after unregistering.
     */
    private MyVoiceAdapter_hardly.NetworkChangeReceiver brd;
    public Activity mContext;
    public ArrayList<imagemodel> audiolist;
    /**
     * Kept in a field so the asynchronous ad callbacks can dismiss the loading dialog.
     */
    private Dialog dialog;

    public MyVoiceAdapter_hardly(Activity mContext, ArrayList<imagemodel> audiolist) {
        this.mContext = mContext;
        this.audiolist = audiolist;
        Log.d("MyData", "MyGridAdapter: " + audiolist.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voicelist, parent, false);

        // The receiver is registered only when the device is offline at the moment a holder is
        // created, and only while none is registered yet.
        if (!Constant.isOnline(mContext) && brd == null) {
            registerNetworkReceiver(mContext);
        }

        return new MyVoiceAdapter_hardly.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MyVoiceAdapter_hardly.MyViewHolder myViewHolder = ((MyVoiceAdapter_hardly.MyViewHolder) holder);
        final imagemodel model = this.audiolist.get(position);
        // The whole row layout takes the tap. position is captured at bind time and later indexes
        // audiolist in CallIntent.
        myViewHolder.mainly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts 0, 1, 2, 3, then back to 0 across taps in either adapter. The tap that
                // reaches 3 fails the btn_click < 3 test and gets the ad path.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;

                }
                loadadmobads(PlayAudioActivity_hardly.class,position);
            }
        });

        myViewHolder.songname.setText(model.getName());

        // Duration is read from the file's metadata on every bind. METADATA_KEY_DURATION gives
        // milliseconds as text, or null when the file has none, which counts as 0.
        String duration = "";
        // A fresh retriever is made for every bind and released at the end of this method.
        // String.valueOf(Uri.parse(path)) yields the path string again, which
        // setDataSource(String) opens as a file path.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(String.valueOf(Uri.parse(model.getPath())));
        duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (duration == null) {
            duration = "0";
        }
        Log.v("time", duration);
        String out = "";
        // The null case was mapped to "0", which parses to 0 and displays as 00:00.
        long milliSeconds = Long.parseLong(duration);

        // ss is the whole seconds within the current minute, truncated, and mm2 is total minutes
        // with no hour split. So 3725000 ms gives ss 5 and mm2 62, shown as 62:05.
        String ss=String.valueOf((milliSeconds % 60000) / 1000);
        Log.v("seconds", ss);
        String mm2=String.valueOf(milliSeconds / 60000);
        // Only one-digit minutes get padded. Values of 100 minutes or more are left as they are.
        String mm = (mm2.length()==1 ? "0" : "")+mm2;
        // out keeps the seconds unpadded, so 65000 ms gives "01:5", and it is only logged.
        out=mm+":"+ss;

        // Single-digit seconds and minutes get a leading "0". So 125000 ms shows as "02:05" and
        // 130000 ms as "02:10".
        if(ss.length()==1){
            myViewHolder.songtime.setText(mm+":0"+ss);
        }else{
            myViewHolder.songtime.setText(mm+":"+ss);
        }

        Log.v("out", out);

        // Frees the retriever's native resources once the duration has been read.
        // release() declares IOException in newer SDKs.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to Wi-Fi state and connectivity change broadcasts. brd is set before
     * registration, and any exception thrown by registerReceiver is caught and dropped.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            brd = new MyVoiceAdapter_hardly.NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(brd, filter);
        } catch (Exception e) {

        }
    }

    /**
     * Goes straight to CallIntent when Constant.isOnline is false, when Hardly_Const.is_Ads_Active
     * is false, or when start_admob is below admobsec and btn_click is below 3. Otherwise the
     * interstitial path runs and navigation waits for a close or failure callback. Example: with
     * btn_click at 3, the ad path runs even when start_admob is 0.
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
                    // The dialog cannot be cancelled by the user, so it closes only from
                    // onAdLoaded or onAdFailedToLoad.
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
     * and shows the ad. On error it dismisses and navigates. On dismissal it sets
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
     * The audio path is sent under the "SHOWAUDIO" extra.
     */
    public void CallIntent(Context context, Class<?> navactivity, int pos) {
        // context builds the intent and mContext starts it. With FLAG_ACTIVITY_CLEAR_TOP, an
        // instance already in the task has the activities above it finished instead of a new copy
        // being stacked on top.
        Intent intent = new Intent(context, navactivity);
        intent.putExtra("SHOWAUDIO", audiolist.get(pos).getPath());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return audiolist.size();
    }


    /**
     * This is an inner class so it can reach check, brd and mContext of the owning adapter.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // check is set to true only on this instance's first broadcast.
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }

            final ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Either lookup may return null when the device has no network of that type, hence the
            // null checks below.
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The receiver unregisters only when a network is available and Constant.isOnline also
            // returns true. It unregisters from mContext, the Activity it was registered on, and
            // clearing brd lets onCreateViewHolder register a new one later.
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
     * mainly is the row found by R.id.mm and receives the tap. songname and songtime show the file
     * name and the formatted duration.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        private final TextView songname;
        private final RelativeLayout mainly;
        private final TextView songtime;


        public MyViewHolder(View itemView) {
            super(itemView);
            songname = itemView.findViewById(R.id.songname);
            mainly = itemView.findViewById(R.id.mm);
            songtime = itemView.findViewById(R.id.songtime);

        }
    }

}
