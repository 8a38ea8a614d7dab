package pelrevel.whatsweb.statusdownload.hardlyapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.deletemsg.chatFragment_hardly;

/**
 * The stored chats as a screen of its own. actionMode is the chat list's selection mode while
 * one is open, else null; chatAdapter_hardly reads it.
 */
public class MainActivity_hardly extends AppCompatActivity {
    public static ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hardly);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new chatFragment_hardly()).commit();
        }
    }
}
