/*
 * Lists the entries of the WhatsApp Stickers folder on external storage in a two-column grid
 * through MyImagelistAdapter_hardly, each wrapped as an imagemodel of absolute path and file name.
 * getAllFiles reads one directory level, and onCreate keeps only regular files, showing noimage
 * when none remain. onResume loads a small native ad when online and ads are active.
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
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.MyImagelistAdapter_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.models.imagemodel;

public class StickerActivity_hardly extends AppCompatActivity {
    private TextView noimage;
    private String path;
    private RecyclerView recycler;
    /**
     * Filled once in onCreate and handed to the adapter. Nothing clears or refills it, so files
     * added later appear only when the screen is created again.
     */
    ArrayList<imagemodel> stickerlist = new ArrayList<>();

    private RelativeLayout nativelay;
    private ImageView nativeprocess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(StickerActivity_hardly.this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess);


        noimage = findViewById(R.id.noimage);



        nativelay = findViewById(R.id.nativelay);

        recycler = findViewById(R.id.recycler);
        // Absolute folder path with a trailing slash. Only this folder is scanned, not its
        // subfolders.
        path = Environment.getExternalStorageDirectory().getPath() + "/WhatsApp/Media/WhatsApp Stickers/";
        Log.d("ORANGE", "onCreateneww: " + getAllFiles(path).size());
        // getAllFiles runs three times here, rereading the folder each time. If the folder is
        // missing or empty, no layout manager or adapter is set and noimage keeps its layout
        // visibility.
        if (getAllFiles(path).size() > 0) {
            for (File f : getAllFiles(path)) {
                if (f.isFile()) {

                    // The position comes from path, the folder, not from f, and the substring
                    // feeds only the log. If path has no dot, lastIndexOf gives -1 and the whole
                    // path is logged.
                    int dotPosition = path.lastIndexOf(".");
                    Log.d("FULL", "" + path.substring(dotPosition + 1));
                    stickerlist.add(new imagemodel(f.getAbsolutePath(), f.getName()));
                    Log.d("MyRing", "" + f.getName());
                }
            }

            recycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            Log.d("KESTREL", "onCreate: " + stickerlist);
            // Subfolders are skipped above, so a folder that holds only directories ends here and
            // shows noimage.
            if (stickerlist.size() > 0) {
                noimage.setVisibility(View.GONE);

                recycler.setAdapter(new MyImagelistAdapter_hardly(StickerActivity_hardly.this, stickerlist));

            } else
                noimage.setVisibility(View.VISIBLE);


        }

    }

    /**
     * Returns the direct entries of dirtPath, files and folders alike, in listFiles order.
     * listFiles gives null for a missing path, a non-directory or an I/O error, and the list is
     * then empty.
     */
    public static List<File> getAllFiles(String dirtPath) {
        List<File> fList = new ArrayList<>();
        File dir = new File(dirtPath);
        if (dir.listFiles() != null) {

            for (File f : dir.listFiles()) {
                fList.add(f);
            }

        }
        return fList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume while online with ads active, it clears Hardly_Const.isintertial_loaded
        // and asks Constant.loadNativeAds_small to fill nativelay. When offline, or when ads are
        // off, it hides the animation.
        if (Constant.isOnline(StickerActivity_hardly.this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active) {
                Hardly_Const.isintertial_loaded = false;
                Constant.loadNativeAds_small(StickerActivity_hardly.this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);

        }
    }

}
