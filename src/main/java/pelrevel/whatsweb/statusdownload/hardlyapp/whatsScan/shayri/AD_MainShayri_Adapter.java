/*
 * Binds each status text to a row, and on a tap decides whether to show an interstitial ad before
 * opening AD_FullShayri_Activity with that text, the whole array and its position. A tap advances
 * the shared Hardly_Const.btn_click counter. loadadmobads then either navigates at once, or shows
 * a blocking dialog while an AdMob interstitial loads. If that load fails, it falls back to a
 * Facebook interstitial or navigates directly. The ad paths call passIntent after the ad closes or
 * fails, and the context must be an Activity because callbacks cast it to post work on the UI
 * thread.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

public class AD_MainShayri_Adapter extends RecyclerView.Adapter<AD_MainShayri_Adapter.ViewHolder> {
    String[] shayritype;
    private Context context;
    /**
     * The loading dialog is created in the ad branch of loadadmobads. fbinterestial dismisses this
     * same instance, so it depends on loadadmobads having created it first.
     */
    private Dialog dialog;
    public AD_MainShayri_Adapter(Context context, String[] shayritype) {
        this.context = context;
        this.shayritype = shayritype;
    }


    @Override
    public AD_MainShayri_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_shayrimain_layout, parent, false);
        return new AD_MainShayri_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AD_MainShayri_Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The click listener captures this position; @SuppressLint silences the lint warning about
        // using the bound position inside a listener.
        holder.txtshayri.setText(shayritype[position]);
        holder.relativeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles the shared counter. Starting from 0, taps set it to 1, 2, 3, 0, 1 and so
                // on. The tap that reaches 3 forces the ad branch in loadadmobads, which is one
                // tap in four, starting with the third.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                    loadadmobads(shayritype[position],shayritype,position);


            }
        });
    }


    /**
     * Chooses between navigating immediately and showing an interstitial first. When offline or
     * when ads are inactive, it navigates at once. With ads active, it also navigates at once
     * while start_admob is below admobsec and btn_click is below 3. Otherwise it shows the dialog
     * and loads an AdMob interstitial.
     */
    public void loadadmobads(final String fullshayri, final String[] shayritype, final Integer pos) {

        if (Constant.isOnline(context)) {


            if (Hardly_Const.is_Ads_Active) {
                if (Hardly_Const.start_admob < Hardly_Const.admobsec && Hardly_Const.btn_click < 3) {
                    passIntent(fullshayri, shayritype,pos);
                } else {
                    dialog = new Dialog(context);
                    dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.ad_load_dialog, null));
                    // Because the dialog is not cancelable, only the ad callbacks can close it, so
                    // the user waits until the load either succeeds or fails.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            Hardly_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            dialog.dismiss();

                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // On the UI thread, the failed AdMob load tries a Facebook
                                    // interstitial only once start_fb has reached fbsec; otherwise
                                    // it goes straight to the full text.
                                    if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                        fbinterestial(fullshayri, shayritype,pos);
                                    } else {
                                        passIntent(fullshayri, shayritype,pos);
                                    }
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
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    Hardly_Const.isintertial_loaded = false;
                                    // Resetting start_admob to 0 means later taps take the direct
                                    // path in loadadmobads until start_admob again reaches
                                    // admobsec or btn_click reaches 3.
                                    Hardly_Const.start_admob = 0;
                                    passIntent(fullshayri, shayritype,pos);
                                }
                            });// Code to be executed when when the interstitial ad is closed.
                        }
                    });
                }
            } else {
                passIntent(fullshayri, shayritype,pos);
            }
        } else {
            passIntent(fullshayri, shayritype, pos);
        }
    }


    /**
     * Loads a Facebook interstitial and shows it when it loads. When the ad is dismissed it resets
     * start_fb to 0 and navigates; when loading fails it dismisses the dialog and navigates.
     */
    public void fbinterestial(final String fullshayri, final String[] shayritype, final Integer pos) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Hardly_Const.start_fb = 0;
                passIntent(fullshayri, shayritype,pos);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                passIntent(fullshayri, shayritype,pos);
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

    public void passIntent(String fullshayri, String[] shayritype,Integer pos) {
        // Opens the full-text screen with the extras "Fullshayri", "ShayriArray" and "Position".
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an instance of that screen already
        // in the task.
        Intent i = new Intent(context, AD_FullShayri_Activity.class);
        i.putExtra("Fullshayri", fullshayri);
        i.putExtra("ShayriArray", shayritype);
        i.putExtra("Position", pos);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // Reads the length of the array given to the constructor, so that array must not be null.
        return shayritype.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtshayri;
        public TextView txtenglish;
        Button btnview;
        RelativeLayout relativeview;

        /**
         * Looks up only txtshayri and relativeview; onBindViewHolder uses just these two views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtshayri = itemView.findViewById(R.id.txtshayri);
            relativeview = itemView.findViewById(R.id.relativeview);
        }
    }
}
