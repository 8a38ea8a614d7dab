/*
 * Shows the shayri categories for the language chosen on LaungageActivity. onCreate reads the
 * languge extra, sets the title, and picks one language array from PojoShayri, paired in every
 * branch with the english array. It then hands both arrays and the key to Shayri_Category_Adapter
 * in a one-column vertical list. onResume requests a small native ad into nativelay each time the
 * screen returns, and hides the GIF placeholder when offline or when ads are off.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.statuspage;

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

import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.PojoShayri;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri.Shayri_Category_Adapter;

public class ShayriHomepage_hardly extends AppCompatActivity {


    ArrayList<String> list = new ArrayList<>();
    private RecyclerView cetegory;
    PojoShayri pojoShayri;
    String[] shayrilist;
    String[] englishshayrilist;
    private String language;
    private TextView tooltext;
    private RelativeLayout nativelay;
    private ImageView nativeprocess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayrihomapage_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess = findViewById( R.id.nativeprocess );
        Glide.with( this ).asGif().load( R.drawable.smallnativeanim ).into( nativeprocess );

        cetegory = findViewById(R.id.cetegory);
        tooltext = findViewById(R.id.tooltext);
        nativelay = findViewById( R.id.nativelay );

        pojoShayri = new PojoShayri();
        // The key must be one of the nine strings LaungageActivity passes. Matching is exact and
        // case-sensitive, so malyalam matches but malayalam would not.
        language = getIntent().getStringExtra("languge");
        Log.d("data", "onCreate: "+pojoShayri.gujarati.length+" "+language);
        // Each branch sets the visible title and pairs the chosen array with pojoShayri.english,
        // so the adapter receives the English text alongside the local text.
        if(language.equals("gujarati")){
            tooltext.setText("Gujarati");
            shayrilist=pojoShayri.gujarati;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("english")){
            tooltext.setText("English");
            // For english both arguments are the same array.
            shayrilist=pojoShayri.english;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("hindi")){
            tooltext.setText("Hindi");
            shayrilist=pojoShayri.hindi;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("panjabi")){
            tooltext.setText("Punjabi");
            shayrilist=pojoShayri.panjabi;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("malyalam")){
            tooltext.setText("Malayalam");
            shayrilist=pojoShayri.malyalam;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("marathi")){
            tooltext.setText("Marathi");
            shayrilist=pojoShayri.marathi;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("tamil")){
            tooltext.setText("Tamil");
            shayrilist=pojoShayri.tamil;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("telugu")){
            tooltext.setText("Telugu");
            shayrilist=pojoShayri.telugu;
            englishshayrilist=pojoShayri.english;
        }else if(language.equals("urdu")){
            tooltext.setText("Urdu");
            shayrilist=pojoShayri.urdu;
            englishshayrilist=pojoShayri.english;
        }

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        cetegory.setLayoutManager(gridLayoutManager);

        Log.d("data...", "onCreate: "+list.size());

        // The arrays are assigned only in the branches above, so the adapter must be created after
        // them; it also receives the language key.
        cetegory.setAdapter(new Shayri_Category_Adapter(this,shayrilist,englishshayrilist,language));

    }

    /**
     * Follows the same pattern as LaungageActivity.onResume but uses the small native layout: on
     * every resume isintertial_loaded is cleared and a fresh native ad is requested when online
     * with ads active.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds_small(ShayriHomepage_hardly.this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }


    }

}
