/*
 * Hosts two tabs, tracker and last seen, and a banner ad below them. Each tab click changes the
 * header and swaps a fragment into the frame through loadFragment, so only one tab's fragment
 * shows at a time. The banner is built and asked to load before the ad switch in Hardly_Const is
 * checked. It is attached to the layout and given a listener only when that switch is on. A banner
 * click sets the shared Hardly_Const.isintertial_loaded flag, and onResume clears it again.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import pelrevel.whatsweb.statusdownload.hardlyapp.MainScreen_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.onlineuser.UserLastSeenActivity;

public class TrackerMainActivity_hardly extends AppCompatActivity {

    BottomNavigationView bottom_navigation;
    private RelativeLayout tracker, lastseen;
    private TextView txttrac, txtseen, title1;
    private ImageView trackicon, seenicon;
    private LinearLayout adContainerView;
    public AdView adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_main);

        bottom_navigation = findViewById(R.id.bottom_navigation);
        // The tracker fragment is placed in the frame on launch, before any tab is tapped.
        loadFragment(new MainScreen_hardly());

        tracker = findViewById(R.id.tracker);
        lastseen = findViewById(R.id.lastseen);
        txttrac = findViewById(R.id.txt1);
        txtseen = findViewById(R.id.txt2);
        title1 = findViewById(R.id.title1);
        trackicon = findViewById(R.id.img1);
        seenicon = findViewById(R.id.img2);

        tracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows its own label and hides the other's. It tints its own icon with
                // imgcolor and the other icon white, both multiplied over the image.
                txttrac.setVisibility(View.VISIBLE);
                txtseen.setVisibility(View.GONE);
                title1.setText("Tracker");
                trackicon.setColorFilter(ContextCompat.getColor(TrackerMainActivity_hardly.this, R.color.imgcolor), android.graphics.PorterDuff.Mode.MULTIPLY);
                seenicon.setColorFilter(ContextCompat.getColor(TrackerMainActivity_hardly.this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
                // A new fragment instance is created on every tap, even when the tracker tab is
                // already showing.
                loadFragment(new MainScreen_hardly());
            }
        });


        lastseen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title1.setText("Last Seen");
                txtseen.setVisibility(View.VISIBLE);
                txttrac.setVisibility(View.GONE);
                seenicon.setColorFilter(ContextCompat.getColor(TrackerMainActivity_hardly.this, R.color.imgcolor), android.graphics.PorterDuff.Mode.MULTIPLY);
                trackicon.setColorFilter(ContextCompat.getColor(TrackerMainActivity_hardly.this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
                loadFragment(new UserLastSeenActivity());
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is built in code rather than found in the layout, so it must be added to
        // adContainerView before it can appear.
        adView1 = new AdView(this);
        adView1.setAdUnitId(Hardly_Const.ADMOB_BANNER_PUB_ID);
        adView1.setAdSize(AdSize.SMART_BANNER);

        // This request goes out whether or not ads are active, so the banner loads even when it is
        // never attached.
        adView1.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        if (Hardly_Const.is_Ads_Active) {
            // addView throws IllegalStateException for a view that already has a parent, so the
            // banner is detached from any earlier parent first.
            if (adView1.getParent() != null) {
                ((ViewGroup) adView1.getParent()).removeView(adView1);
            }

            adContainerView.addView(adView1);

            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Sets the shared flag, which onResume clears on return, then asks for a fresh
                    // banner to replace the clicked one.
                    Hardly_Const.isintertial_loaded = true;
                    adView1.loadAd(new AdRequest.Builder().build());
                }
            });
        }

    }

    /**
     * Replaces whatever fragment is in R.id.frame and returns true. A null fragment returns false
     * without touching the fragment manager. commitAllowingStateLoss lets the swap run even after
     * state has been saved, but then the swap can be lost if the activity is recreated.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen always clears the flag that a banner click sets.
        Hardly_Const.isintertial_loaded = false;
    }

    /** Releases the banner, so it loads nothing more once the screen is gone. */
    @Override
    protected void onDestroy() {
        // onCreate assigns adView1 unconditionally, so it is not null here.
        adView1.destroy();
        super.onDestroy();
    }
}
