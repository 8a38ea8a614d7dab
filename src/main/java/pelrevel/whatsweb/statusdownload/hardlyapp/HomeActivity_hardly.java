package pelrevel.whatsweb.statusdownload.hardlyapp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import pelrevel.whatsweb.statusdownload.hardlyapp.activty.TrackerMainActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.ads.Constant;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity.Startscreen_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities.SplashScreenActivity;

/**
 * The launcher. Its entries open the WhatsApp tools hub, the status saver (through its
 * storage-permission check) and the message tracker.
 */
public class HomeActivity_hardly extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        entry(R.id.tools, Startscreen_hardly.class);
        entry(R.id.statussaver, SplashScreenActivity.class);
        entry(R.id.tracker, TrackerMainActivity_hardly.class);
    }

    private void entry(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.navigateScreen(HomeActivity_hardly.this, screen);
            }
        });
    }
}
