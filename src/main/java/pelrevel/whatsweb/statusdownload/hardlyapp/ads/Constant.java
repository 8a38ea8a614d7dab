package pelrevel.whatsweb.statusdownload.hardlyapp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Helpers of the screens' ad flows: the network check, opening a screen, and the native ads.
 */
public class Constant {

    /** The big native ad once one has loaded, else null. */
    public static UnifiedNativeAd GoogleNativeBig;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void navigateScreen(Context context, Class<?> navactivity) {
        context.startActivity(new Intent(context, navactivity));
    }

    public static void loadNativeAds(Activity activity, RelativeLayout nativelay, ImageView nativeprocess) {
        loadNative(activity, nativelay, nativeprocess, true);
    }

    public static void loadNativeAds_small(Activity activity, RelativeLayout nativelay, ImageView nativeprocess) {
        loadNative(activity, nativelay, nativeprocess, false);
    }

    /**
     * Asks for a native ad and shows its headline in nativelay. When none comes, the loading
     * image nativeprocess is hidden.
     */
    private static void loadNative(final Activity activity, final RelativeLayout nativelay, final ImageView nativeprocess, final boolean big) {
        AdLoader adLoader = new AdLoader.Builder(activity, Hardly_Const.ADMOB_NATIVE_AD_PUB_ID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        if (big) {
                            GoogleNativeBig = ad;
                        }
                        TextView headline = new TextView(activity);
                        headline.setText(ad.getHeadline());
                        nativelay.removeAllViews();
                        nativelay.addView(headline);
                        nativeprocess.setVisibility(View.GONE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        nativeprocess.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
