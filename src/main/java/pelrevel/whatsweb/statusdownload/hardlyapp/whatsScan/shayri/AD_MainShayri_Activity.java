/*
 * Shows a single-column list of status texts chosen by the language and category in the launching
 * intent, and requests a small native ad each time the screen resumes. onCreate wires the views
 * and reads the "ShayriType" and "ShayriLang" extras. It titles the screen from the category, then
 * passes both extras to checkShayriData, which picks one string array held by PojoShayri or
 * pojo_tamilshayri. That array goes to AD_MainShayri_Adapter, which handles taps and opens the
 * full-text screen. Both extras must be present, because the title code and the lookup call
 * methods on them directly.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage.pojo_tamilshayri;

public class AD_MainShayri_Activity extends AppCompatActivity {
    /**
     * Holds the array picked by checkShayriData. That method both writes this field and returns
     * it, so a language and category pair that matches nothing leaves the field's previous value,
     * which is null on the first call from onCreate.
     */
    String[] ShayriList;
    String ShayriType;
    String ShayriLang;
    RecyclerView recyclerView;
    TextView txtshayri;
    /**
     * Instances whose array fields supply the texts: gujarati, english, hindi, panjabi and
     * malyalam read from pojoShayri, and tamil, telugu, urdu and marathi read from
     * pojo_tamilshayri.
     */
    PojoShayri pojoShayri;
    pojo_tamilshayri pojo_tamilshayri;
    /**
     * Animated view that onResume shows or hides, and that onResume hands, together with
     * nativelay, to Constant.loadNativeAds_small.
     */
    private ImageView nativeprocess;
    private RelativeLayout nativelay;
    private TextView tooltext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad__shayri_main_activity);
        // Sets FLAG_FULLSCREEN on the window, which hides the status bar while this screen is
        // showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        nativeprocess = findViewById(R.id.nativeprocess);
        // Loads the smallnativeanim drawable as an animated GIF into nativeprocess, so it is ready
        // before onResume decides whether to show it.
        Glide.with(AD_MainShayri_Activity.this)
                .asGif()
                .load(R.drawable.smallnativeanim)
                .into(nativeprocess);

        nativelay = findViewById(R.id.nativelay);

        tooltext = findViewById(R.id.tooltext);
        recyclerView = findViewById(R.id.recyclerView);
        pojoShayri = new PojoShayri();
        pojo_tamilshayri=new pojo_tamilshayri();
        // A span count of 1 with vertical orientation makes the grid act as a plain one-column
        // list, with one text per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Both values must match the exact spelling and case tested in checkShayriData, such as
        // "hindi" with "Sad Status"; otherwise no array is chosen.
        ShayriType = getIntent().getStringExtra("ShayriType");
        ShayriLang= getIntent().getStringExtra("ShayriLang");
        Log.d("AD--", "onCreate: "+ShayriType+" "+ShayriLang);
        // Only the title is capitalized; the lookup below uses the raw type
        tooltext.setText(ShayriType.substring(0, 1).toUpperCase() + ShayriType.substring(1));
        // The result is assigned to the same field that checkShayriData already wrote, so the
        // field and the adapter's array are one reference.
        ShayriList=checkShayriData(ShayriLang, ShayriType);

        setShayriAdapter(ShayriList);
    }

    /**
     * Passes the activity itself as the context, because the adapter casts its context to Activity
     * inside its ad callbacks.
     */
    public void setShayriAdapter(String[] shayriArray) {
        recyclerView.setAdapter(new AD_MainShayri_Adapter(AD_MainShayri_Activity.this, shayriArray));
    }

    /**
     * Maps a language key and a category to one string array using exact, case-sensitive equals.
     * There are nine language keys, each with seven categories from "Love Status" to "Funny
     * Status". For example, ("hindi", "Sad Status") yields pojoShayri.hin_sad, and ("urdu", "Funny
     * Status") yields pojo_tamilshayri.urdu_funny. A null ShayriLang throws NullPointerException
     * at the first equals call. An unknown key or category assigns nothing, and the method returns
     * the field's current value.
     */
    public String[] checkShayriData(String ShayriLang,String ShayriType) {
        if (ShayriLang.equals("gujarati")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojoShayri.guj_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojoShayri.guj_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojoShayri.guj_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojoShayri.guj_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojoShayri.guj_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojoShayri.guj_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojoShayri.guj_funny;
            }
        } else if (ShayriLang.equals("english")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojoShayri.eng_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojoShayri.eng_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojoShayri.eng_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojoShayri.eng_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojoShayri.eng_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojoShayri.eng_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojoShayri.eng_funny;
            }
        } else if (ShayriLang.equals("hindi")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojoShayri.hin_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojoShayri.hin_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojoShayri.hin_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojoShayri.hin_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojoShayri.hin_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojoShayri.hin_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojoShayri.hin_funny;
            }
        } else if (ShayriLang.equals("panjabi")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojoShayri.pun_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojoShayri.pun_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojoShayri.pun_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojoShayri.pun_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojoShayri.pun_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojoShayri.pun_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojoShayri.pun_funny;
            }
        } else if (ShayriLang.equals("malyalam")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojoShayri.malayalam_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojoShayri.malayalam_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojoShayri.malayalam_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojoShayri.malayalam_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojoShayri.malayalam_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojoShayri.malayalam_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojoShayri.malayalam_funny;
            }
        } else if (ShayriLang.equals("tamil")) {
            // From tamil onward the arrays come from pojo_tamilshayri instead of pojoShayri;
            // telugu, urdu and marathi also read from it.
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojo_tamilshayri.tamil_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojo_tamilshayri.tamil_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojo_tamilshayri.tamil_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojo_tamilshayri.tamil_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojo_tamilshayri.tamil_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojo_tamilshayri.tamil_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojo_tamilshayri.tamil_funny;
            }
        } else if (ShayriLang.equals("telugu")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojo_tamilshayri.telugu_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojo_tamilshayri.telugu_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojo_tamilshayri.telugu_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojo_tamilshayri.telugu_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojo_tamilshayri.telugu_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojo_tamilshayri.telugu_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojo_tamilshayri.telugu_funny;
            }
        } else if (ShayriLang.equals("urdu")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojo_tamilshayri.urdu_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojo_tamilshayri.urdu_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojo_tamilshayri.urdu_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojo_tamilshayri.urdu_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojo_tamilshayri.urdu_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojo_tamilshayri.urdu_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojo_tamilshayri.urdu_funny;
            }
        } else if (ShayriLang.equals("marathi")) {
            if (ShayriType.equals("Love Status")) {
                ShayriList = pojo_tamilshayri.marathi_love;
            } else if (ShayriType.equals("Sad Status")) {
                ShayriList = pojo_tamilshayri.marathi_sad;
            } else if (ShayriType.equals("Attitude Status")) {
                ShayriList = pojo_tamilshayri.marathi_attitude;
            } else if (ShayriType.equals("Romantic Status")) {
                ShayriList = pojo_tamilshayri.marathi_romantic;
            } else if (ShayriType.equals("Alone Status")) {
                ShayriList = pojo_tamilshayri.marathi_alone;
            } else if (ShayriType.equals("Angry Status")) {
                ShayriList = pojo_tamilshayri.marathi_angry;
            } else if (ShayriType.equals("Funny Status")) {
                ShayriList = pojo_tamilshayri.marathi_funny;
            }
        }
        // Returns the field rather than a local variable, so a miss returns whatever list was
        // stored before.
        return ShayriList;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles the toolbar up arrow the same way as a back press; returning true marks the up
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume. When the device is online, the animation's visibility follows
        // is_Ads_Active and a small native ad is requested into nativelay. When offline, the
        // animation is hidden and no request is made.
        if (Constant.isOnline(AD_MainShayri_Activity.this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                // Clears the shared interstitial flag before the native request; the adapter sets
                // this flag to true when an AdMob interstitial finishes loading.
                Hardly_Const.isintertial_loaded = false;

                Constant.loadNativeAds_small(AD_MainShayri_Activity.this, nativelay, nativeprocess);
            }
        }else{
            nativeprocess.setVisibility(View.GONE);
        }
    }
}
