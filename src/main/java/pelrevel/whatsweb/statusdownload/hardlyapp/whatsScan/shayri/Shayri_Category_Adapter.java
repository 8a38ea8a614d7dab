/*
 * Binds two parallel string arrays to a RecyclerView. The shown label and the value sent onward
 * share an index, and the language string is passed along unchanged. Each row inflates
 * shayri_category_layout. The click handler set in onBindViewHolder reads the row's position at
 * tap time to pick the matching English entry.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;

/**
 * One row per category name in the chosen language. A tap opens AD_MainShayri_Activity with the
 * English label of that row as ShayriType and the language key as ShayriLang.
 */
public class Shayri_Category_Adapter extends RecyclerView.Adapter<Shayri_Category_Adapter.ViewHolder> {
    /**
     * Labels shown in the rows. Its length sets the item count, so englishshayrilist must have at
     * least as many entries, in the same order.
     */
    String[] shayrilist;
    String[] englishshayrilist;
    String language;
    private Context context;

    public Shayri_Category_Adapter(Context context, String[] shayrilist, String[] englishshayrilist, String language) {
        this.context = context;
        this.shayrilist = shayrilist;
        this.englishshayrilist = englishshayrilist;
        this.language = language;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shayri_category_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtcategory.setText(shayrilist[position]);
        holder.relativeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AD_MainShayri_Activity.class);
                // Reads the holder's current adapter position when tapped, not the position given
                // at bind time, so the value still matches the row if items have moved since
                // binding.
                i.putExtra("ShayriType", englishshayrilist[holder.getAdapterPosition()]);
                i.putExtra("ShayriLang", language);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shayrilist.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtcategory;
        RelativeLayout relativeview;

        public ViewHolder(View itemView) {
            super(itemView);
            txtcategory = itemView.findViewById(R.id.txtcategory);
            relativeview = itemView.findViewById(R.id.relativeview);
        }
    }
}
