/*
 * Binds a list of chat summaries to RecyclerView rows, showing each chat's name, last message,
 * time, date and either a group icon or a round letter avatar, and replacing the avatar with a
 * check mark on selected rows while MainActivity_hardly.actionMode is set. A row tap bumps a
 * shared click counter and goes through loadadmobads, which may show an interstitial ad behind a
 * loading dialog before CallIntent runs. CallIntent then either passes the tap to the listener or
 * opens the chat activity. Long presses go to the listener for selection, which is kept in a
 * SparseBooleanArray keyed by adapter position. While offline, a connectivity receiver is
 * registered, and it unregisters itself once the device is online.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pelrevel.whatsweb.statusdownload.hardlyapp.ChatS_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.MainActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Hardly_Const;
import pelrevel.whatsweb.statusdownload.hardlyapp.chatview_hardly;

public class chatAdapter_hardly extends RecyclerView.Adapter<chatAdapter_hardly.ViewHolder> {
    /**
     * Static, so every adapter instance shares the list given to the most recent constructor or
     * refresh call.
     */
    private static List<ChatS_hardly> chlist;
    private Context mContext;
    private DBHelper_hardly db;
    private RecyclerView mRecyclerV;
    /**
     * Static like chlist; toggleSelection sets it and resetCurrentIndex puts it back to -1,
     * meaning no current row.
     */
    private static int currentSelectedIndex = -1;
    /**
     * Maps adapter position to true for each selected row; toggling deletes unselected positions
     * instead of storing false, so size() equals the selected count.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private Cursor cursor;
    /**
     * getRandomColor is called on every bind, so a rebound row's letter avatar can get a different
     * color each time.
     */
    ColorGenerator generator = ColorGenerator.MATERIAL;
    /**
     * Shared between loadadmobads and its ad callbacks, which dismiss it; each ad attempt replaces
     * it with a new dialog.
     */
    private Dialog dialog;
    private ClickAdapterListener listener;
    /**
     * Non-null while the receiver is registered; the receiver clears it after unregistering, so a
     * later offline onCreateViewHolder can register again.
     */
    private NetworkChangeReceiver brd;
    /**
     * Set true on the receiver's first broadcast and false once the device is back online.
     */
    private boolean check = false;


    /**
     * Assigning the static chlist replaces the list for every instance; listener must be non-null,
     * since long presses and action-mode taps call it.
     */
    public chatAdapter_hardly(List<ChatS_hardly> l, Context c, RecyclerView recyclerView, ClickAdapterListener listener) {
        chlist = l;
        mContext = c;
        mRecyclerV = recyclerView;
        this.listener = listener;


    }

    /**
     * pos must lie between 0 and the list size, or List.add throws IndexOutOfBoundsException; only
     * that row is notified.
     */
    public void add(int pos, ChatS_hardly cc) {
        chlist.add(pos, cc);
        notifyItemInserted(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs for each created holder. While offline, it registers a receiver unless one is
        // registered already.
        db = new DBHelper_hardly(mContext);
        if (!Constant.isOnline(mContext) && brd == null) {
            // offline: listen for connectivity changes
            registerNetworkReceiver(mContext);
        }

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simplerowtest_devani, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ChatS_hardly chatS = chlist.get(position);
        TextDrawable drawable = null;
        holder.chatnameV.setText(chatS.getName());
        db.getAllMsgfromchat(chatS.getName());
        Log.d("CHAT SIZE", "" + chatS.getName());

        holder.chatmsgV.setText(chatS.getLastmsg());
        // In the datetime pattern parsed below, characters 11 to 15 hold HH:mm, so a stored time
        // of 14:05:33 shows "14:05"; strings shorter than 16 characters throw
        // StringIndexOutOfBoundsException.
        holder.chattimeV.setText(chatS.getDatetime().substring(11, 16));
        // The avatar letter is the name's first character; an empty name throws here.
        String firstname = chlist.get(position).getName().substring(0, 1);
        drawable = TextDrawable.builder().buildRound(firstname, generator.getRandomColor());

        Date date = null;
        try {

            // The pattern must match the whole prefix it reads; on ParseException the date view
            // keeps whatever text it had.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault()).parse(chatS.getDatetime());
            // Reformats the parsed value as day-month-year for the date column.
            holder.chatdateV.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // cond 1 gets the group drawable; every other value gets the letter avatar.
        if (chatS.getCond() == 1) {
            holder.chatimageV.setImageResource(R.drawable.group);

        } else {

            holder.chatimageV.setImageDrawable(drawable);
        }

        applyClickEvents(holder, position, chatS);
        // In action mode, a selected position shows the check mark, and otherwise the avatar is
        // restored for recycled holders; outside action mode, the image set above stands.
        if (MainActivity_hardly.actionMode != null) {
            // getSelectedItems builds a fresh list on each bind, and contains scans it linearly.
            if (getSelectedItems().contains(position)) {

                holder.chatimageV.setImageResource(R.drawable.check2);

            } else {
                if (chatS.getCond() == 1) {
                    holder.chatimageV.setImageResource(R.drawable.group);
                } else {

                    holder.chatimageV.setImageDrawable(drawable);
                }
            }
        } else {
            return;
        }


    }

    /**
     * These listeners replace the long-click listener set in the ViewHolder constructor; position
     * and chatS are captured at bind time.
     */
    private void applyClickEvents(ViewHolder holder, final int position, ChatS_hardly chatS) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter cycles 0,1,2,3,0; loadadmobads skips the ad only while it is below
                // 3. Starting from 0, the third tap sets it to 3 and takes the ad path, and the
                // fourth wraps it to 0.
                if (Hardly_Const.btn_click >= 3) {
                    Hardly_Const.btn_click = 0;
                } else {
                    Hardly_Const.btn_click++;
                }
                loadadmobads(chatview_hardly.class, position, chatS.getName(), chatS.getCond());


            }
        });

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onRowLongClicked(position);
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    /**
     * Listens for Wi-Fi state and connectivity changes; any exception from creation or
     * registration is caught and ignored.
     */
    public void registerNetworkReceiver(Context c) {
        try {


            brd = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            c.registerReceiver(brd, intentFilter);


        } catch (Exception e) {

        }
    }

    /**
     * Offline, or with ads inactive, navigation happens at once. Online and active, it also
     * happens at once while start_admob < admobsec and btn_click < 3. Otherwise a non-cancelable
     * dialog is shown while an interstitial loads. Load failure navigates right away; a loaded ad
     * is shown, and navigation waits for it to close.
     */
    public void loadadmobads(Class<?> navactivity, int position, String chatname, int cond) {
        if (Constant.isOnline(mContext)) {
            if (Hardly_Const.is_Ads_Active) {

                if (Hardly_Const.start_admob < Hardly_Const.admobsec && Hardly_Const.btn_click < 3) {
                    CallIntent(mContext, navactivity, position, chatname, cond);

                } else {


                    dialog = new Dialog(mContext);



                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);


                    dialog.show();
                    // The transparent background is applied after show() on the dialog's window.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    final InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(Hardly_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            Hardly_Const.isintertial_loaded = true;
                            // The flag stays true while the ad is up; onAdClosed resets it.
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Navigating on failure keeps the tap from being lost; the cast means
                            // mContext must be an Activity, or a ClassCastException is thrown.
                            dialog.dismiss();
                            ((Activity) mContext).runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            CallIntent(mContext, navactivity, position, chatname, cond);
                                        }
                                    }
                            );

                        }

                        @Override
                        public void onAdClosed() {
                            ((Activity) mContext).runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            Hardly_Const.isintertial_loaded = false;
                                            // Resetting start_admob makes the start_admob <
                                            // admobsec test pass again, so following taps skip the
                                            // ad until the counters move on.
                                            Hardly_Const.start_admob = 0;
                                            CallIntent(mContext, navactivity, position, chatname, cond);

                                        }
                                    }
                            );


                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                }
            } else {
                CallIntent(mContext, navactivity, position, chatname, cond);

            }
        } else {
            CallIntent(mContext, navactivity, position, chatname, cond);

        }
    }


    /**
     * Same flow as the AdMob path, using a Facebook interstitial; onError and onAdLoaded dismiss
     * the shared dialog, so it must have been created beforehand.
     */
    public void fbinterestial(Class<?> navactivity, int position, String chatname, int cond) {

        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Hardly_Const.FB_INTRESTITIAL_AD_PUB_ID2);


        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resets the Facebook counter, then navigates once the ad is dismissed.
                Hardly_Const.start_fb = 0;
                CallIntent(mContext, navactivity, position, chatname, cond);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                CallIntent(mContext, navactivity, position, chatname, cond);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }


        }).build());

    }

    /**
     * In action mode a tap toggles selection through the listener instead of opening the chat.
     * Otherwise it starts place with the "chatname" and "cond" extras, using mContext rather than
     * the context argument.
     */
    public void CallIntent(Context context, Class<?> place, int position, String chatname, int cond) {
        if (MainActivity_hardly.actionMode != null) {
            listener.onRowClicked(position);
        } else {
            Intent intent = new Intent(context, place);
            intent.putExtra("chatname", chatname);
            intent.putExtra("cond", cond);
            mContext.startActivity(intent);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the static list, so it reflects the latest constructor or refresh call.
        return chlist.size();
    }

    /**
     * A selected position is deleted and an unselected one is put as true, so toggling position 2
     * twice leaves it unselected; notifyItemChanged rebinds the row so its check mark updates.
     */
    public void toggleSelection(int pos) {
        currentSelectedIndex = pos;
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);

        } else {
            selectedItems.put(pos, true);
        }

        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        // A full rebind lets every row restore its avatar in place of the check mark.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public void removeData(int position) {
        db = new DBHelper_hardly(mContext);

        // The name is read before the entry is removed, because deleteChat is keyed by it.
        db.deleteChat(chlist.get(position).getName());
        chlist.remove(position);
        db.closeDB();
        resetCurrentIndex();


    }

    public void removeAll() {
        // Clears the shared list in place, which every holder of that same list reference sees.
        chlist.clear();
    }

    public void refresh() {

        db = new DBHelper_hardly(mContext);
        // Replaces the static list with a fresh query result for all instances.
        chlist = db.getAllChats();
        db.closeDB();

    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * The constructor registers only the long-click listener; getAdapterPosition gives the row's
     * current position, or RecyclerView.NO_POSITION (-1) when the holder has none.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        TextView chatnameV;
        TextView chatdateV;
        TextView chattimeV;
        TextView chatmsgV;
        ImageView chatimageV;

        View layout;

        ViewHolder(View v) {

            super(v);
            layout = v;
            chatnameV = v.findViewById(R.id.chatname);
            chatdateV = v.findViewById(R.id.dateb);
            chattimeV = v.findViewById(R.id.timeb);
            chatmsgV = v.findViewById(R.id.chatmsg);
            chatimageV = v.findViewById(R.id.pic);
            v.setOnLongClickListener(this);


        }

        @Override
        public boolean onLongClick(View view) {
            listener.onRowLongClicked(getAdapterPosition());
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

        @Override
        public void onClick(View v) {
            // Acts only in action mode, passing the tap to the listener for selection.
            if (MainActivity_hardly.actionMode != null) {
                listener.onRowClicked(getAdapterPosition());
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

        }
    }

    /**
     * onRowClicked receives taps made in action mode; onRowLongClicked receives every long press,
     * with the row's position.
     */
    public interface ClickAdapterListener {
        void onRowClicked(int position);

        void onRowLongClicked(int position);
    }

    /**
     * Stays registered until a broadcast finds a network available and Constant.isOnline true.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstCall = true;


        @Override
        public void onReceive(final Context context, final Intent intent) {


            // firstCall is true only until the first broadcast arrives, which sets check.
            if (firstCall) {

                firstCall = false;
                check = true;
            }

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // getNetworkInfo returns null for a network type the device lacks.
            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {


                // An available network is not necessarily connected, so isOnline must also pass
                // before the receiver unregisters from mContext, where onCreateViewHolder
                // registered it.
                if (Constant.isOnline(context)) {
                    check = false;
                    mContext.unregisterReceiver(this);
                    brd = null;

                }

            }
        }
    }
}
