package pelrevel.whatsweb.statusdownload.hardlyapp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One chat's stored messages, the oldest first, each with its time. The chat comes in the extras
 * "chatname" and "cond" (1 for a group).
 */
public class chatview_hardly extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatview);
        String chatname = getIntent().getStringExtra("chatname");
        ((TextView) findViewById(R.id.chattitle)).setText(chatname);
        ImageView pic = findViewById(R.id.chatpic);
        if (getIntent().getIntExtra("cond", 0) == 1) {
            pic.setImageResource(R.drawable.group);
        } else {
            pic.setImageDrawable(TextDrawable.builder().buildRound(chatname.substring(0, 1), ColorGenerator.MATERIAL.getRandomColor()));
        }

        DBHelper_hardly db = new DBHelper_hardly(this);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Message m : db.getAllMsgfromchat(chatname)) {
            Map<String, String> row = new HashMap<>();
            row.put("msg", m.getMsg());
            row.put("time", m.getDatetime().substring(0, 16));
            rows.add(row);
        }
        db.closeDB();
        ((ListView) findViewById(R.id.msglist)).setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"msg", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
