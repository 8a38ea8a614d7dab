package pelrevel.whatsweb.statusdownload.hardlyapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;

/** What the screen tests share. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A fresh start for each test: the ad settings and counters as the app starts with them, and
     * no FileProvider roots kept from an earlier test's external storage folder (Robolectric gives
     * each test its own, while FileProvider keeps the first it saw for the whole run).
     */
    public static void reset() {
        Hardly_Const.btn_click = 0;
        Hardly_Const.start_admob = 0;
        Hardly_Const.start_fb = 0;
        Hardly_Const.is_Ads_Active = true;
        Hardly_Const.isintertial_loaded = false;
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ShadowConnectivityManager network() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** A device with Wi-Fi alone, no mobile network type, and Wi-Fi off: offline. */
    public static void offlineWithoutMobileNetwork() {
        network().setActiveNetworkInfo(null);
        network().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    /** Wi-Fi comes on, and the connectivity broadcast goes out. */
    public static void wifiOn() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        network().setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        network().setActiveNetworkInfo(wifi);
        connectivityBroadcast();
    }

    public static void connectivityBroadcast() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many receivers of this class listen for connectivity changes. */
    public static long connectivityReceivers(Class<?> type) {
        List<?> all = shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return all.stream().filter(type::isInstance).count();
    }
}
