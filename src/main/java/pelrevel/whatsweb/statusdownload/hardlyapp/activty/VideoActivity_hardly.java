/*
 * Lists the regular files of a fixed video folder under external storage in a two-column grid, and
 * shows a small native ad on resume. onCreate reads the folder through getAllFiles and wraps each
 * file's absolute path and name in an imagemodel. It hands the list to MyVideoListAdapter_hardly,
 * or shows the noimage text when nothing was found. onResume checks connectivity and the ad switch
 * before asking Constant to load the ad into nativelay, with nativeprocess as the loading image.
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
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyVideoListAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class VideoActivity_hardly extends AppCompatActivity {
    ArrayList<imagemodel> videolist = new ArrayList<imagemodel>();
    private RecyclerView recycler;
    private RelativeLayout nativelay;
    private ImageView nativeprocess;
    private TextView noimage;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess =findViewById(R.id.nativeprocess);
        // Glide plays the bundled animated drawable in nativeprocess. onResume decides later
        // whether it stays visible.
        Glide.with(VideoActivity_hardly.this)
                .asGif()
                .load(R.drawable.smallnativeanim)
                .into(nativeprocess);

        noimage = findViewById(R.id.noimage);
        nativelay = findViewById(R.id.nativelay);

        recycler = findViewById(R.id.recycler);
        path = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/WhatsApp Video/" ;

        Log.d("ORANGE", "onCreateneww: " + getAllFiles(path).size());

        // When the folder is missing or empty, this whole block is skipped. No layout manager or
        // adapter is set, and noimage keeps the visibility it has in the layout.
        if (getAllFiles(path).size() > 0)
        {
            for (File file : getAllFiles(path))
            {
                // Only regular files are listed, and sub-folders are passed over without being
                // read.
                if (file.isFile())
                {
                    int index = path.lastIndexOf(".");
                    Log.d("FULL", "" + path.substring(index + 1));
                    videolist.add(new imagemodel(file.getAbsolutePath(), file.getName()));
                    Log.d("MyRing", "" + file.getName());
                }
            }

            recycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            Log.d("CHAUHAN", "onCreate: " + videolist);

            // The list can still be empty here when the folder held only sub-folders.
            if (videolist.size() > 0)
            {
                noimage.setVisibility(View.GONE);
                recycler.setAdapter(new MyVideoListAdapter_hardly(this, videolist));
            }
            else
            {
                noimage.setVisibility(View.VISIBLE);
            }



        }




    }

    /**
     * Returns the folder's direct children, files and sub-folders alike, in whatever order
     * File.listFiles gives. When listFiles returns null for a missing or unreadable folder, the
     * result is an empty list.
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

        // Offline, the loading image is hidden and no ad is requested.
        if(Constant.isOnline(VideoActivity_hardly.this))
        {
            // The loading image shows only while online with ads active. In that case the shared
            // flag is cleared before the native ad load starts.
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);

            if (Hardly_Const.is_Ads_Active)
            {
                Hardly_Const.isintertial_loaded = false;

                Constant.loadNativeAds_small(VideoActivity_hardly.this, nativelay, nativeprocess);
            }

        }
        else
        {
            nativeprocess.setVisibility(View.GONE);
        }
    }
}
