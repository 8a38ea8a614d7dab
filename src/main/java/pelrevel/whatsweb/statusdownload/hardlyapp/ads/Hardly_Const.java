package pelrevel.whatsweb.statusdownload.hardlyapp.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Ad settings and the counters that the screens' ad flows share. start_admob and start_fb count
 * the seconds since the app started or since the last ad of their network was shown; a screen
 * shows an interstitial once start_admob reaches admobsec, and falls back to Facebook once
 * start_fb reaches fbsec.
 */
public class Hardly_Const {

    public static boolean is_Ads_Active = true;
    /** "YES" lets the banners load. */
    public static String isAppEnable = "YES";
    public static boolean isintertial_loaded = false;

    /** Taps counted across the screens' entries, 0 to 3; an ad is due on 3. */
    public static int btn_click = 0;

    public static int start_admob = 0;
    public static int admobsec = 30;
    public static int start_fb = 0;
    public static int fbsec = 30;

    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "ca-app-pub-3940256099942544/1033173712";
    public static String ADMOB_BANNER_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String ADMOB_NATIVE_AD_PUB_ID = "ca-app-pub-3940256099942544/2247696110";
    public static String FB_INTRESTITIAL_AD_PUB_ID2 = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    // The two timers start once, when the app first touches the ad settings.
    static {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start_admob++;
                start_fb++;
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }
}
