package pelrevel.whatsweb.statusdownload.hardlyapp;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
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
}
