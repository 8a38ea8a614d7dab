/*
 * Collects voice-note files from a fixed folder under external storage, including files one
 * sub-folder deep, and shows them in a single-column list. A small native ad is shown on resume.
 * onCreate walks the top level with getAllFiles: regular files are added directly, and each
 * sub-folder is listed once more and its entries added. .nomedia is skipped at both levels. Every
 * entry becomes an imagemodel of absolute path and name for MyVoiceAdapter_hardly, or the noimage
 * text shows when the list ends up empty.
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
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyVoiceAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class VoiceActivity_hardly extends AppCompatActivity {
    private TextView title1, noimage;
    ArrayList<imagemodel> audiolist = new ArrayList<imagemodel>();
    private RecyclerView recycler;
    private RelativeLayout nativelay;
    private ImageView nativeprocess;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess = findViewById(R.id.nativeprocess);
        // Glide plays the bundled animated drawable in nativeprocess. onResume hides it again when
        // offline or when ads are off.
        Glide.with(VoiceActivity_hardly.this)
                .asGif()
                .load(R.drawable.smallnativeanim)
                .into(nativeprocess);

        title1 = findViewById(R.id.title1);
        // The title and empty-state text are set in code for this screen.
        title1.setText("Voice");

        noimage = findViewById(R.id.noimage);
        noimage.setText("No Voice Found");


        nativelay = findViewById(R.id.nativelay);

        recycler = findViewById(R.id.recycler);

        path = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/WhatsApp Voice Notes/";

        Log.d("ORANGE", "onCreateneww: " + getAllFiles(path).size());

        if (getAllFiles(path).size() > 0) {
            for (File file : getAllFiles(path)) {
                if (file.isFile()) {
                    // The .nomedia marker file is kept out of the list, both here and inside
                    // sub-folders.
                    if (file.getName().equals(".nomedia")) {
                        Log.d("SNEHA HIDEN", file.getName());
                    } else {
                        int index = path.lastIndexOf(".");
                        Log.d("FULL", "" + path.substring(index + 1));
                        audiolist.add(new imagemodel(file.getAbsolutePath(), file.getName()));
                        Log.d("MyRing", "" + file.getName());
                    }
                } else if (file.isDirectory()) {
                    // Voice notes are grouped in sub-folders; collect their files one level deep
                    String dir = file.getPath();
                    Log.d("MyRing", "" + file.getName());
                    Log.d("MyRing", "" + dir);

                    // Inside a sub-folder every entry except .nomedia is added, with no isFile
                    // check and no descent further down. For example, with one file at the top
                    // level and one inside a sub-folder, both files are listed.
                    if (getAllFiles(dir).size() > 0) {
                        for (File file1 : getAllFiles(dir)) {
                            if (file1.getName().equals(".nomedia")) {
                                Log.d("SNEHA HIDEN", file1.getName());
                            } else {
                                Log.d("SNEHA", file1.getName());
                                Log.d("SNEHA", file1.getPath());
                                audiolist.add(new imagemodel(file1.getAbsolutePath(), file1.getName()));
                            }
                        }
                    }
                }
            }
        }

        Log.d("SNEHA SIZE", ""+audiolist.size());

        // The layout manager is set, and the empty text decided, even when the folder is missing.
        // So an absent folder still shows noimage.
        recycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        Log.d("CHAUHAN", "onCreate: " + audiolist);

        if (audiolist.size() > 0) {
            noimage.setVisibility(View.GONE);
            recycler.setAdapter(new MyVoiceAdapter_hardly(this, audiolist));
        } else {
            noimage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the folder's direct children in whatever order listFiles gives. A null from
     * listFiles, for a missing or unreadable folder, gives an empty list.
     */
    public static List<File> getAllFiles(String parentDirPath) {

        ArrayList<File> inFiles = new ArrayList<File>();
        File parentDir = new File(parentDirPath);

        if (parentDir.listFiles() != null) {
            for (File file : parentDir.listFiles()) {

                inFiles.add(file);

            }
        }

        return inFiles;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // No ad is requested while offline, and the loading image is hidden.
        if (Constant.isOnline(VoiceActivity_hardly.this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);

            if (Hardly_Const.is_Ads_Active) {
                // The shared flag is cleared each time the ad load starts on resume.
                Hardly_Const.isintertial_loaded = false;

                Constant.loadNativeAds_small(VoiceActivity_hardly.this, nativelay, nativeprocess);
            }

        } else {
            nativeprocess.setVisibility(View.GONE);
        }
    }
}
