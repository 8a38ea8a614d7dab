/*
 * Shows one page per StatusModel from the intent's list and acts on whichever page is current. The
 * incoming_source extra picks the mode: only SOURCE_SAVED shows delete and hides save, and any
 * other value counts as recent. Save, share and delete read the pager's current index at click
 * time. Delete edits statusList in place, then has the adapter rebuild its pages from that list.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.models.StatusModel;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

/**
 * Pages through the "status_list" extra from "recent_story_position". An image is shown; a video
 * offers play. A recent status can be saved and shared, a saved one shared and deleted.
 */
public class StatusViewPagerActivity extends AppCompatActivity {
    /**
     * Values of the incoming_source extra. Callers pass one of these to choose the mode.
     */
    public static final String SOURCE_RECENT = "incoming_source_recent_status";
    public static final String SOURCE_SAVED = "incoming_source_saved_status";

    String TAG = getClass().getSimpleName();
    ViewPager viewPager;
    ArrayList<StatusModel> statusList;
    StatusPagerAdapter pagerAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view_pager);

        Intent intent = getIntent();
        // Serves as the adapter's page source and the list that delete edits. It must not be
        // empty, since currentStatus and deleteStatus index into it.
        statusList = (ArrayList<StatusModel>) intent.getSerializableExtra("status_list");
        boolean saved = SOURCE_SAVED.equals(intent.getStringExtra("incoming_source"));

        viewPager = findViewById(R.id.status_view_pager);
        pagerAdapter = new StatusPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the pager has pages to move to. A missing extra opens the
        // first page.
        viewPager.setCurrentItem(intent.getIntExtra("recent_story_position", 0));

        View save = findViewById(R.id.btn_save);
        View delete = findViewById(R.id.btn_delete);
        save.setVisibility(saved ? View.GONE : View.VISIBLE);
        delete.setVisibility(saved ? View.VISIBLE : View.GONE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStatus(currentStatus());
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareStatus(currentStatus());
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteStatus(viewPager.getCurrentItem());
            }
        });
        CommonUtils.logCustomEvent(TAG, "Message", "Status viewer opened");
    }

    private StatusModel currentStatus() {
        return statusList.get(viewPager.getCurrentItem());
    }

    /** Copies the status into the saved folder under its own name. */
    private void saveStatus(StatusModel status) {
        File source = new File(status.getFilePath());
        File savedDir = new File(Environment.getExternalStorageDirectory(), ".WA Status Saver");
        // The result of mkdirs is not checked. If the folder still does not exist, opening the
        // output stream fails and the catch block reports it.
        savedDir.mkdirs();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(savedDir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1. Writing only the bytes just read keeps
            // a short last chunk from adding stale buffer contents.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Reached only when the whole copy succeeded. try-with-resources closes both streams
            // either way.
            Toast.makeText(this, R.string.status_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            CommonUtils.logCustomEvent(TAG, "Error", "Save failed " + e.getMessage());
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareStatus(StatusModel status) {
        // The authority is the package name plus .provider and must match a FileProvider declared
        // for this app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(status.getFilePath()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(status.getMimeType() != null ? status.getMimeType() : "*/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_via)));
    }

    private void deleteStatus(int position) {
        // The list changes only after the file is really gone, so a failed delete leaves both the
        // file and its page in place.
        if (!new File(statusList.get(position).getFilePath()).delete()) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        statusList.remove(position);
        // Works with getItemPosition returning POSITION_NONE, which makes the pager drop and
        // rebuild every page so the removed one is not shown again.
        pagerAdapter.notifyDataSetChanged();
        Toast.makeText(this, R.string.status_deleted, Toast.LENGTH_SHORT).show();
        // Closes the viewer once the last status is deleted, as no page is left.
        if (statusList.isEmpty()) {
            finish();
        }
    }

    class StatusPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return statusList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, since instantiateItem returns the view it
            // added.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final StatusModel status = statusList.get(position);
            View page = LayoutInflater.from(StatusViewPagerActivity.this).inflate(R.layout.item_status_page, container, false);
            // Images and videos both go through Glide here. The play button, shown only for
            // videos, opens VideoViewerActivity with the file path.
            Glide.with(StatusViewPagerActivity.this).load(new File(status.getFilePath())).into((ImageView) page.findViewById(R.id.status_image));
            View play = page.findViewById(R.id.play_video);
            play.setVisibility(status.isVideo() ? View.VISIBLE : View.GONE);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StatusViewPagerActivity.this, VideoViewerActivity.class);
                    intent.putExtra("media_path", status.getFilePath());
                    startActivity(intent);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
