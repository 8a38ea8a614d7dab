/*
 * Backs a GridView with a list of StatusModel. getCount and getItem read that list directly, so
 * its current contents decide what the grid shows after notifyDataSetChanged. getView reuses a
 * recycled cell when one is offered and rebinds both the image and the video mark every time.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.models.StatusModel;

/**
 * Grid of status thumbnails; a video gets a play mark over its frame. It shows the caller's list
 * instance, so the caller changes that list and notifies.
 */
public class SavedStoriesGridAdapter extends BaseAdapter {

    private final ArrayList<StatusModel> statusList;
    private final Context mContext;

    public SavedStoriesGridAdapter(ArrayList<StatusModel> statusList, Context context) {
        this.statusList = statusList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return statusList.size();
    }

    @Override
    public Object getItem(int position) {
        return statusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_status_grid, parent, false);
        }
        StatusModel status = statusList.get(position);
        ImageView thumbnail = convertView.findViewById(R.id.thumbnail);
        Glide.with(mContext).load(new File(status.getFilePath())).into(thumbnail);
        // Set in both directions, because a recycled cell may still show the mark of the video it
        // held before.
        convertView.findViewById(R.id.video_mark).setVisibility(status.isVideo() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
