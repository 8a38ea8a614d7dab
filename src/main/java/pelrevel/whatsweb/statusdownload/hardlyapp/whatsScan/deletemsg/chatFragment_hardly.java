package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.MainActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.adapter.chatAdapter_hardly;

/**
 * The stored chats, newest first, reloaded on the local broadcast "Msg". A long press starts
 * selection (MainActivity_hardly.actionMode), taps toggle rows, and delete removes the chosen
 * chats from the list and the database.
 */
public class chatFragment_hardly extends Fragment implements chatAdapter_hardly.ClickAdapterListener {
    private chatAdapter_hardly adapter;

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.refresh();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.chatlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DBHelper_hardly db = new DBHelper_hardly(getActivity());
        adapter = new chatAdapter_hardly(db.getAllChats(), getActivity(), recyclerView, this);
        db.closeDB();
        recyclerView.setAdapter(adapter);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(msgReceiver, new IntentFilter("Msg"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(msgReceiver);
        if (MainActivity_hardly.actionMode != null) {
            MainActivity_hardly.actionMode.finish();
        }
    }

    @Override
    public void onRowClicked(int position) {
        if (MainActivity_hardly.actionMode != null) {
            toggle(position);
        }
    }

    @Override
    public void onRowLongClicked(int position) {
        if (MainActivity_hardly.actionMode == null) {
            MainActivity_hardly.actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new SelectionCallback());
        }
        toggle(position);
    }

    private void toggle(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedItemCount();
        if (count == 0) {
            MainActivity_hardly.actionMode.finish();
        } else {
            MainActivity_hardly.actionMode.setTitle(String.valueOf(count));
        }
    }

    private class SelectionCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.chat_select, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.delete) {
                List<Integer> selected = adapter.getSelectedItems();
                for (int i = selected.size() - 1; i >= 0; i--) {
                    adapter.removeData(selected.get(i));
                }
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            MainActivity_hardly.actionMode = null;
            adapter.clearSelections();
        }
    }
}
