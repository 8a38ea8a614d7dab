/*
 * Rebuilds the recent-status list from disk each time the screen resumes, so files that appeared
 * or went away while it was hidden are picked up. showRecentStories fills the one list that the
 * grid adapter and the click handler share, then sorts it. It then tells the adapter and swaps the
 * grid with an empty-state view. A tap sends that whole list, the tapped index and the
 * recent-source flag to StatusViewPagerActivity.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.adapters.SavedStoriesGridAdapter;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.models.StatusModel;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

/**
 * Recent statuses: the files WhatsApp keeps in WhatsApp/Media/.Statuses, newest first. A tap
 * opens the viewer, where a status can be saved; the menu opens the settings.
 */
public class LiveStatusActivity extends AppCompatActivity {
    String TAG = getClass().getSimpleName();
    GridView gridView;
    View noRecentStatus;
    /**
     * Created once and then only cleared and refilled. The adapter holds this same instance, so
     * assigning a new list here would leave the grid showing the old one.
     */
    ArrayList<StatusModel> recentStatusList = new ArrayList<>();
    SavedStoriesGridAdapter recentStatusGridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_status);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.recent_status);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        gridView = findViewById(R.id.recent_status_grid_view);
        noRecentStatus = findViewById(R.id.no_recent_stories);
        // The application context goes to the adapter, which uses it for inflation and Glide
        // loads.
        recentStatusGridAdapter = new SavedStoriesGridAdapter(recentStatusList, getApplicationContext());
        gridView.setAdapter(recentStatusGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(LiveStatusActivity.this, StatusViewPagerActivity.class);
                intent.putExtra("recent_story_position", position);
                intent.putExtra("status_list", recentStatusList);
                intent.putExtra("incoming_source", StatusViewPagerActivity.SOURCE_RECENT);
                startActivity(intent);
            }
        });
        CommonUtils.logCustomEvent(TAG, "Message", "Recent Status Opened");
    }

    @Override
    public void onResume() {
        super.onResume();
        showRecentStories();
    }

    private void showRecentStories() {
        // Cleared first so each resume starts from an empty list instead of adding duplicates.
        recentStatusList.clear();
        File[] fileList = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        // listFiles returns null when the folder is missing or unreadable. The list then stays
        // empty and the empty view is shown.
        if (fileList != null) {
            for (File file : fileList) {
                // Skips folders and the .nomedia marker, so only media files become statuses. The
                // MIME type may be null for an unknown extension, and such a file then counts as
                // not a video.
                if (file.isFile() && !file.getName().equals(".nomedia")) {
                    recentStatusList.add(new StatusModel(file.getPath(), String.valueOf(file.lastModified()),
                            CommonUtils.getMimeType(Uri.fromFile(file), this)));
                }
            }
        }
        Collections.sort(recentStatusList, new Comparator<StatusModel>() {
            @Override
            public int compare(StatusModel a, StatusModel b) {
                // The arguments are swapped to sort newest first. With a at 1000 ms and b at 2000
                // ms, this compares 2000 with 1000, returns a positive value and puts b before a.
                return Long.compare(Long.parseLong(b.getStatusTimestamp()), Long.parseLong(a.getStatusTimestamp()));
            }
        });
        recentStatusGridAdapter.notifyDataSetChanged();
        gridView.setVisibility(recentStatusList.isEmpty() ? View.GONE : View.VISIBLE);
        noRecentStatus.setVisibility(recentStatusList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_status, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
