/*
 * Lists the files saved in the ".WA Status Saver" folder on external storage as a grid, newest
 * first, and opens a tapped one in StatusViewPagerActivity. onCreate builds the views and binds
 * the adapter to savedStatusList once. onResume calls showSavedStories, which refills that same
 * list from disk and notifies the adapter, so the grid follows files added or removed while the
 * screen was away. onResume also controls a loading GIF and, when the device is online and ads are
 * active, requests a small native ad.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.adapters.SavedStoriesGridAdapter;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.models.StatusModel;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

public class SavedStoriesActivity extends AppCompatActivity {
    String TAG = getClass().getSimpleName();
    RelativeLayout noSavedStatus,mToolbar;
    private RelativeLayout nativelay;
    GridView gridView;
    /**
     * Shared by the adapter, the sort and the viewer intent, and never reassigned after onCreate,
     * so it is cleared and refilled in place to keep the adapter built with it in step.
     */
    ArrayList<StatusModel> savedStatusList;
    SavedStoriesGridAdapter savedStatusGridAdapter;
    Activity mActivity;
    Context mContext;
    boolean isProVersion;
    RelativeLayout savedStoriesRoot;

    private ImageView nativeprocess;


    private LinearLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_stories);

        nativeprocess=findViewById(R.id.nativeprocess);
        // Starts the animated loading GIF in nativeprocess; onResume decides whether it stays
        // visible.
        Glide.with(this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess);

        mActivity = this;
        mContext = getApplicationContext();

        mToolbar = findViewById(R.id.toolbar);
        nativelay = findViewById(R.id.nativelay);
        // getSupportActionBar() returns null when the theme has no action bar; the exception is
        // swallowed so the screen still opens, just without a title or up arrow.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.saved_status));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }catch (Exception e){
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //initalize arraylist and customgrid adapter
        savedStatusList = new ArrayList<>();
        noSavedStatus = findViewById(R.id.no_saved_stories);
        savedStoriesRoot = findViewById(R.id.saved_history_root);
        gridView = findViewById(R.id.saved_history_grid_view);
        savedStatusGridAdapter = new SavedStoriesGridAdapter(savedStatusList, getApplicationContext());
        gridView.setAdapter(savedStatusGridAdapter);
        

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                singleClickMethod(position);

            }
        });

        isProVersion = CommonUtils.isProVersion(mContext);
        // Non-pro users get 90dp of extra bottom padding; with clipToPadding off, rows still draw
        // through that strip while scrolling, and the last row can scroll above it.
        if(!isProVersion){
            gridView.setClipToPadding(false);
            gridView.setPadding(0,0, 0, (int) CommonUtils.pxFromDp(mContext,90.0f));
        }

        CommonUtils.logCustomEvent(TAG, "Message", "Saved Status Opened");
    }
    /**
     * Hands the viewer the whole list plus the tapped index, so position must index
     * savedStatusList in its current sorted order, which is the order the grid shows.
     */
    public void singleClickMethod(int position)
    {
        Intent intent = new Intent(mActivity, StatusViewPagerActivity.class);
        intent.putExtra("recent_story_position", position);
        intent.putExtra("status_list", savedStatusList);
        intent.putExtra("incoming_source", "incoming_source_saved_status");
        startActivity(intent);
        
        CommonUtils.logCustomEvent(TAG, "Message", "Saved Status Opened");
    }
    @Override
    public void onResume() {

        super.onResume();
        // Reloading on every resume, not only in onCreate, picks up files saved or cleared
        // elsewhere, such as by the settings screen.
        showSavedStories();


        // Offline or with ads off, the GIF is hidden; only when online with is_Ads_Active set is
        // isintertial_loaded reset to false and a small native ad requested into nativelay.
        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(Hardly_Const.is_Ads_Active ? View.VISIBLE : View.GONE);
            if (Hardly_Const.is_Ads_Active){
                Hardly_Const.isintertial_loaded=false;
                Constant.loadNativeAds_small(this,nativelay,nativeprocess);
            }
        }
        else {
            nativeprocess.setVisibility(View.GONE);
        }

    }
    /**
     * Rebuilds savedStatusList from the saved folder, sorts it newest first, and switches between
     * the grid and the empty view.
     */
    private void showSavedStories() {
        // Clearing and notifying first keeps the adapter from showing stale entries while the
        // folder is rescanned.
        if (!savedStatusList.isEmpty()) {
            savedStatusList.clear();
            savedStatusGridAdapter.notifyDataSetChanged();
        }

        File savedDirPath = new File(Environment.getExternalStorageDirectory().toString() + File.separator
                + ".WA Status Saver" + File.separator);
        // listFiles returns null when the folder is missing or is not a directory, so either check
        // leaves the list empty and the empty view shown.
        File[] fileList = savedDirPath.listFiles();

        if (savedDirPath.exists() && fileList != null) {
            for (File file : fileList) {
                // Subfolders are skipped; each plain file becomes one entry holding its path, its
                // lastModified milliseconds as a string, and a MIME type taken from its file URI.
                if (!file.isDirectory()) {
                    String filePath = file.getPath();
                    Uri fileUri = Uri.fromFile(file);
                    savedStatusList.add(new StatusModel(filePath, String.valueOf(file.lastModified()), CommonUtils.getMimeType(fileUri, mContext)));
                }
            }
        }

        Collections.sort(savedStatusList, new Comparator<StatusModel>() {
            @Override
            public int compare(StatusModel a, StatusModel b) {
                // Comparing b to a reverses the string order, so later timestamps come first; for
                // example, "1500" and "1200" give a positive result for a="1200", placing "1500"
                // ahead.
                return b.getStatusTimestamp().compareToIgnoreCase(a.getStatusTimestamp());
            }
        });

        //real time updation of data for savedStoriesAdapter
        savedStatusGridAdapter.notifyDataSetChanged();
        // After each scan exactly one of the grid and the empty-state layout is visible, and the
        // outcome is logged as Empty or Available.
        if (savedStatusList.isEmpty()) {
            gridView.setVisibility(View.GONE);
            noSavedStatus.setVisibility(View.VISIBLE);
            CommonUtils.logCustomEvent(TAG, "Message", "Saved Status Empty");
        } else {
            gridView.setVisibility(View.VISIBLE);
            noSavedStatus.setVisibility(View.GONE);
            CommonUtils.logCustomEvent(TAG, "Message", "Saved Status Available");
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; every item, handled or not, is reported as consumed by
        // returning true.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    private void loadInterstitialAd() {

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
