package pelrevel.whatsweb.statusdownload.hardlyapp.onlineuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelrevel.whatsweb.statusdownload.hardlyapp.ChatS_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.DBHelper_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.R;

/**
 * The Last Seen tab (a Fragment despite its name): each chat with the time of its latest stored
 * message, the newest first, which is as much of "last seen" as the app knows.
 */
public class UserLastSeenActivity extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_seen, container, false);
        DBHelper_hardly db = new DBHelper_hardly(getActivity());
        List<Map<String, String>> rows = new ArrayList<>();
        for (ChatS_hardly chat : db.getAllChats()) {
            Map<String, String> row = new HashMap<>();
            row.put("name", chat.getName());
            row.put("time", "Last seen " + chat.getDatetime().substring(0, 16));
            rows.add(row);
        }
        db.closeDB();
        ListView list = view.findViewById(R.id.lastseenlist);
        list.setEmptyView(view.findViewById(R.id.emptyview));
        list.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return view;
    }
}
