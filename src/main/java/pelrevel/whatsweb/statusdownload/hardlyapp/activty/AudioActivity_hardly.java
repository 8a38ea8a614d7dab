/*
 * Lists the files in a fixed audio folder under external storage in a one-column RecyclerView
 * through MyAudioAdapter_hardly, with a small native ad area driven by static flags in
 * Hardly_Const. onCreate binds the views and builds audiolist from one directory scan. It then
 * either hands the list to the adapter or shows the noimage text. onResume runs each time the
 * screen returns and decides, from connectivity and Hardly_Const.is_Ads_Active, whether to show
 * the ad placeholder and request an ad into nativelay.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.activty;

import android.os.Bundle;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyAudioAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class AudioActivity_hardly extends AppCompatActivity {
    private RecyclerView recycler;
    ArrayList<imagemodel> audiolist = new ArrayList<>();
    private TextView noimage;
    private String path;
    private RelativeLayout nativelay;
    private ImageView nativeprocess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess);
        noimage = findViewById(R.id.noimage);

        nativelay = findViewById(R.id.nativelay);

        recycler = findViewById(R.id.recycler);

        path = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/WhatsApp Audio/";


        Log.d("ORANGE", "onCreateneww: " + getAllFiles(path).size());


        // Each getAllFiles call lists the directory again. When it yields nothing, this whole
        // block is skipped and neither the adapter nor noimage is touched, so noimage keeps
        // whatever visibility the layout gives it.
        if (getAllFiles(path).size() > 0) {


            for (File curFil : getAllFiles(path)) {


                // Subdirectories are dropped here, so a folder that holds only subfolders passes
                // the check above but ends in the else branch that shows noimage.
                if (curFil.isFile()) {


                    int dotIndex = path.lastIndexOf(".");
                    Log.d("FULL", "" + path.substring(dotIndex + 1));

                    audiolist.add(new imagemodel(curFil.getAbsolutePath(), curFil.getName()));
                    Log.d("MyRing", curFil.getName() + "");
                }
            }

            recycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

            Log.d("CHAUHAN", "onCreate: " + audiolist);
            if (audiolist.size() > 0) {
                noimage.setVisibility(View.GONE);
                recycler.setAdapter(new MyAudioAdapter_hardly(AudioActivity_hardly.this, audiolist));
            } else {
                noimage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns every entry of dirPath, files and subdirectories alike, in the unspecified order
     * File.listFiles gives them. When listFiles returns null (path missing, not a directory, or an
     * I/O error), the result is an empty list, never null, so callers can call size() on it
     * directly.
     */
    public static List<File> getAllFiles(String dirPath) {

        ArrayList<File> ret = new ArrayList<File>();

        if (new File(dirPath).listFiles() != null) {
            for (File file : new File(dirPath).listFiles()) {
                ret.add(file);
            }
        }
        return ret;


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds_small(this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }
    }
}
