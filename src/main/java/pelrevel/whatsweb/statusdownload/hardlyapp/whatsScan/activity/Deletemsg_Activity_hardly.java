/*
 * Hosts two tabs that swap chat and media fragments in one container, plus menu actions to open
 * vendor autostart screens, wipe the stored-message database, share a store link and force the
 * notification listener service to reconnect. On creation it logs an analytics event and asks for
 * notification-listener access when this app lacks it. If the device is offline it also registers
 * a connectivity receiver, which onBackPressed or onDestroy unregisters. loadadmobads and
 * fbinterestial form one chain: a loading dialog appears, a Google interstitial is tried with a
 * Facebook one as fallback, and the target activity opens once an ad closes or fails to load.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Set;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.NLServices;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.chatFragment_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.mediaFragment_hardly;

public class Deletemsg_Activity_hardly extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    private ImageView alert, more;
    private RelativeLayout btn_chat, btn_media;
    private ImageView chatunactive, mediaunactive, chatactive, mediaactive;
    Menu menu;

    protected FrameLayout viewPager;

    /**
     * Gets a fresh helper each time the cleanup dialog is confirmed, and that helper is closed
     * right after use.
     */
    DBHelper_hardly db;


    /**
     * Written by NetworkChangeReceiver: set to true on its first broadcast and back to false once
     * the device is online.
     */
    private boolean check = false;
    /**
     * Holds the connectivity receiver only while it is registered. Both teardown paths null it
     * after unregistering, so it is never unregistered twice, which would throw
     * IllegalArgumentException.
     */
    private NetworkChangeReceiver brd;
    /**
     * Loading dialog shared by the two ad methods: loadadmobads creates and shows it, and the
     * callbacks of both ad networks dismiss it.
     */
    private Dialog dialog;

    private LinearLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_devani);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Logs a select-content analytics event each time the screen is created, including
        // recreation after a configuration change.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "deleted main");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        viewPager = findViewById(R.id.tabviewPager);
        btn_chat = findViewById(R.id.btn_chat);
        btn_media = findViewById(R.id.btn_media);
        alert = findViewById(R.id.alert);
        more = findViewById(R.id.more);
        chatunactive = findViewById(R.id.chatunactive);
        chatactive = findViewById(R.id.chatactive);
        mediaactive = findViewById(R.id.mediaactive);
        mediaunactive = findViewById(R.id.mediaunactive);

        // Shows the chat tab first. The "fragment" tag matches the one the tab buttons use, and
        // replace removes whatever fragment currently fills the container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.tabviewPager, new chatFragment_hardly(), "fragment");
        fragmentTransaction.commit();
        // Opens the autostart explanation. Its Allow button runs autoStartApp through
        // AutostartAllowListener, which catches the failure when the vendor screen is absent.
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener autoStartAllowListener = new AutostartAllowListener();
                new AlertDialog.Builder(Deletemsg_Activity_hardly.this)
                        .setTitle("Allow Autostart")
                        .setIcon(R.drawable.warning11)
                        .setMessage("For Un-interrupted Service you must allow this feature otherwise this app may not work sometime.\n\nYou can also start it manually in your Device Setting.\n Open security app > permissions > auto-start \n\nPlease allow access (Ignore If already Allowed).")
                        .setPositiveButton("Allow", autoStartAllowListener).create().show();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reuses the menu resource that onCreateOptionsMenu inflates, so its
                // items are handled here rather than in onOptionsItemSelected.
                PopupMenu popup = new PopupMenu(Deletemsg_Activity_hardly.this, more);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.main_act, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {

                        int id = item.getItemId();

                        if (id == R.id.warn) {

                            DialogInterface.OnClickListener autoStartAllowListener = new AutostartAllowListener();
                            new AlertDialog.Builder(Deletemsg_Activity_hardly.this)
                                    .setTitle("Allow Autostart")
                                    .setIcon(R.drawable.warning11)
                                    .setMessage("For Un-interrupted Service you must allow this feature otherwise this app may not work sometime.\n\nYou can also start it manually in your Device Setting.\n Open security app > permissions > auto-start \n\nPlease allow access (Ignore If already Allowed).")
                                    .setPositiveButton("Allow", autoStartAllowListener).create().show();

                        } else if (id == R.id.text_storage) {
                            // Asks for confirmation before wiping the message database; only the
                            // positive button deletes anything.
                            DialogInterface.OnClickListener listener = new DeleteAllListener();
                            DialogInterface.OnClickListener cancellistener = new CancelListener();
                            new AlertDialog.Builder(Deletemsg_Activity_hardly.this)
                                    .setTitle("Cleanup Database")
                                    .setIcon(R.drawable.ic_delete_black_24dp)
                                    .setMessage("This will delete all messeges!!")
                                    .setPositiveButton("Delete All", listener).setNegativeButton("Cancel", cancellistener).create().show();
                        } else if (id == R.id.nav_share) {
                            // Shares a store link built from this app's package name through the
                            // system chooser.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi This app is very nice. It can show your deleted WhatsApp messeges");
                            startActivity(Intent.createChooser(shareIntent, "Share"));

                        } else if (id == R.id.toggle) {
                            // tryReconnectService runs synchronously on the UI thread. The second
                            // toast therefore appears as soon as the component toggle and rebind
                            // request are issued, not after the service has actually reconnected.
                            Toast.makeText(Deletemsg_Activity_hardly.this, "Troubleshooting..", Toast.LENGTH_SHORT).show();
                            tryReconnectService();
                            Toast.makeText(Deletemsg_Activity_hardly.this, "Troubleshooting Done", Toast.LENGTH_SHORT).show();
                        } else {
                            // Unknown items go to the base AppCompatActivity handler, bypassing
                            // this class's override that always returns true.
                            return Deletemsg_Activity_hardly.super.onOptionsItemSelected(item);
                        }
                        return true;
                    }
                });

                popup.show();

            }
        });
        btn_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button shows its own active icon and the other tab's inactive icon. All
                // four views must be switched together, or both tabs can look selected.
                chatunactive.setVisibility(View.GONE);
                chatactive.setVisibility(View.VISIBLE);
                mediaunactive.setVisibility(View.VISIBLE);
                mediaactive.setVisibility(View.GONE);


                // A new fragment instance is created on every click, even when that tab is already
                // showing, so its state is rebuilt from scratch.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.tabviewPager, new chatFragment_hardly(), "fragment");
                fragmentTransaction.commit();
            }
        });
        btn_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatunactive.setVisibility(View.VISIBLE);
                chatactive.setVisibility(View.GONE);
                mediaunactive.setVisibility(View.GONE);
                mediaactive.setVisibility(View.VISIBLE);


                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.tabviewPager, new mediaFragment_hardly(), "fragment");
                fragmentTransaction.commit();
            }
        });
        double result = 0;
        File dbFile = getDatabasePath("deletemesseges");

        result = (dbFile.length() * 1.0) / 1024;

        DecimalFormat df = new DecimalFormat("#.#");

        String size = new StringBuilder().append(df.format(result)).append(" KB used").toString();

        if (result > 900) {
            size = new StringBuilder().append(df.format(result / 1000)).append(" MB used").toString();
        }

        // The connectivity receiver is registered only when the device is offline at creation.
        // When online, brd stays null and both teardown paths skip unregistering.
        if (!Constant.isOnline(this)) {

            registerNetworkReceiver(this);


        }
        // Without notification access NLServices stores nothing, so ask for it.
        if (!hasNotificationAccess()) {
            // This check runs on every onCreate, so the prompt keeps coming back until access is
            // granted.
            new AlertDialog.Builder(this)
                    .setTitle("Allow Notification Access")
                    .setMessage("Deleted messages are read from WhatsApp's notifications. Please allow notification access for this app.")
                    .setPositiveButton("Allow", new NotificationSettingsListener()).create().show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_act, menu);
        // Inflates the same items as the popup. Taps on them reach onOptionsItemSelected, which
        // consumes them without acting.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Only share and cleanup are handled here; any other item just falls through to closing
        // the drawer.
        if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi This app is very nice. It can show your deleted WhatsApp messeges");
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else if (id == R.id.text_storage) {
            DialogInterface.OnClickListener listener = new DeleteAllListener();
            DialogInterface.OnClickListener cancellistener = new CancelListener();
            new AlertDialog.Builder(Deletemsg_Activity_hardly.this)
                    .setTitle("Cleanup Database")
                    .setIcon(R.drawable.ic_delete_black_24dp)
                    .setMessage("This will delete all messeges!!")
                    .setPositiveButton("Delete All", listener).setNegativeButton("Cancel", cancellistener).create().show();
        }


        // Runs for every selected item, so the drawer closes after the action has been started.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * On confirmation the helper is opened, cleared and closed in one go on the UI thread. A local
     * "Msg" broadcast then tells any receiver registered for that action in this process that the
     * data changed.
     */
    class DeleteAllListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            db = new DBHelper_hardly(getApplicationContext());
            db.deleteallchats();
            db.closeDB();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("Msg"));
        }
    }

    /**
     * Does nothing itself; AlertDialog dismisses the dialog whenever one of its buttons is
     * clicked.
     */
    class CancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * autoStartApp calls startActivity with an explicit vendor component, which throws when that
     * component is not installed. The exception is printed and the dialog simply closes.
     */
    class AutostartAllowListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            try {
                autoStartApp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    class NotificationSettingsListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // The action string opens the system notification listener settings screen, where the
            // user grants access to NLServices.
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }

    /**
     * Returns true when this package appears among the packages with enabled notification
     * listeners; an empty set yields false. The loop keeps scanning after a match, which does not
     * change the result.
     */
    private boolean hasNotificationAccess() {
        boolean isavailable = false;
        Set<String> names = null;
        names = NotificationManagerCompat.getEnabledListenerPackages(this);
        Iterator<String> ii = names.iterator();
        while (ii.hasNext()) {
            String enabledPackage = ii.next();
            if (enabledPackage.equals(getPackageName())) {
                isavailable = true;
            }
        }
        return isavailable;
    }


    /**
     * Picks a vendor autostart screen for the device. The first four checks compare Build.BRAND,
     * the last two Build.MANUFACTURER, and the first match wins. On any other device nothing is
     * started. Every branch uses an explicit component, so startActivity throws if it is missing;
     * callers must catch that, as AutostartAllowListener does.
     */
    public void autoStartApp() {
        Intent intent;
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            startActivity(intent);
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent);
        } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListAct\u200c\u200bivity"));
            startActivity(intent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            intent = new Intent();
            intent.setClassName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            startActivity(intent);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
            startActivity(intent);
        }
    }


    /**
     * Forces the notification listener to reconnect. First the component's enabled state is
     * toggled, then on API 24 and above the system is asked to rebind NLServices.
     */
    public void tryReconnectService() {
        toggleNotificationListenerService();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(new ComponentName(getApplicationContext(), NLServices.class));
        }
    }

    /**
     * Disabling and then re-enabling NLServices makes the system see the listener component change
     * state, and DONT_KILL_APP keeps this process running through both changes. The order matters:
     * enabling last leaves the service enabled.
     */
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this,
                        NLServices.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this,
                        NLServices.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    /**
     * Unregisters the receiver if onBackPressed has not already done so, then nulls it.
     */
    @Override
    protected void onDestroy() {
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onDestroy();
    }

    /**
     * Listens for Wi-Fi state and connectivity changes. The receiver is unregistered in
     * onBackPressed or onDestroy, and only when brd is non-null. Registration errors are swallowed.
     */
    public void registerNetworkReceiver(Context context) {
        // Registers on the given context, but onDestroy and onBackPressed unregister through this
        // activity. Callers must therefore pass this activity, as onCreate does.
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, intentFilter);
        } catch (Exception ex) {

        }

    }

    /**
     * Inner receiver that writes the enclosing activity's check flag. Its firstReceive flag
     * belongs to each instance, so every receiver made by registerNetworkReceiver starts fresh.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The first broadcast sets check to true. For the sticky connectivity action, that
            // broadcast arrives right after registration.
            if (firstReceive) {
                firstReceive = false;
                check = true;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // check is cleared only when a Wi-Fi or mobile network is available and
            // Constant.isOnline also reports connectivity; otherwise it keeps its last value.
            if ((wifiNetworkInfo != null && wifiNetworkInfo.isAvailable())
                    || (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable())) {
                if (Constant.isOnline(context)) {

                    check = false;

                }
            }

        }


    }

    /**
     * Consumes every action bar item without acting on it; the popup listener handles the same
     * items itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Unregisters before finishing and nulls brd, so onDestroy does not unregister it a second
        // time.
        if (!(brd == null)) {
            unregisterReceiver(brd);
            brd = null;
        }
        super.onBackPressed();

    }

    /**
     * Shows an interstitial before opening navactivity. Three gates must all pass: the device is
     * online, ads are active, and start_admob has reached admobsec. If any gate fails, the method
     * navigates at once. Otherwise a non-cancelable loading dialog blocks the screen until the ad
     * loads or fails.
     */
    public void loadadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Hardly_Const.is_Ads_Active) {
                if (Hardly_Const.start_admob >= Hardly_Const.admobsec) {

                    dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();

                    // A transparent window background leaves only the dialog layout's own content
                    // visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // admob

                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (Hardly_Const.start_fb >= Hardly_Const.fbsec) {
                                        fbinterestial(navactivity);
                                    } else {
                                        Constant.navigateScreen(Deletemsg_Activity_hardly.this, navactivity);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdClosed() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Resetting start_admob makes the start_admob >= admobsec gate
                                    // fail until the counter reaches admobsec again. Until then,
                                    // later calls navigate without an ad.
                                    Hardly_Const.start_admob = 0;
                                    Constant.navigateScreen(Deletemsg_Activity_hardly.this, navactivity);
                                }
                            });
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // Showing is skipped when the activity is below STARTED. In that case
                            // this callback navigates without showing the ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                // Marks that an interstitial is being shown. Navigation then waits
                                // for onAdClosed instead of happening here.
                                Hardly_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                Constant.navigateScreen(Deletemsg_Activity_hardly.this, navactivity);
                            }

                        }
                    });

                } else {
                    Constant.navigateScreen(this, navactivity);
                }

            } else {
                Constant.navigateScreen(this, navactivity);
            }


        } else {
            Constant.navigateScreen(this, navactivity);
        }

    }

    /**
     * Fallback ad path reached from loadadmobads after the Google ad fails, and it relies on the
     * dialog field created there. Navigation happens when the ad is dismissed or fails to load.
     * start_fb is reset only after a dismissed ad, so a failed load leaves the Facebook gate open.
     */
    public void fbinterestial(final Class<?> navactivity) {

        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Hardly_Const.start_fb = 0;
                Constant.navigateScreen(Deletemsg_Activity_hardly.this, navactivity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On this path the dialog was already dismissed in onAdFailedToLoad, so dismissing
                // it again changes nothing visible.
                dialog.dismiss();
                Constant.navigateScreen(Deletemsg_Activity_hardly.this, navactivity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                // As in the other network's callback, below STARTED the ad is not shown and
                // this callback navigates.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                } else {
                    Constant.navigateScreen(Deletemsg_Activity_hardly.this, navactivity);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }
}
