package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.shayri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;

/**
 * Shows one status text (Fullshayri). Previous and Next step through the category's texts
 * (ShayriArray, starting at Position) and stop at its ends; Share sends the shown text as plain
 * text.
 */
public class AD_FullShayri_Activity extends AppCompatActivity {
    String[] ShayriArray;
    int position;
    private TextView txtfullshayri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad__full_shayri_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        txtfullshayri = findViewById(R.id.txtfullshayri);
        Button btnprevious = findViewById(R.id.btnprevious);
        Button btnnext = findViewById(R.id.btnnext);
        Button btnshare = findViewById(R.id.btnshare);

        ShayriArray = getIntent().getStringArrayExtra("ShayriArray");
        position = getIntent().getIntExtra("Position", 0);
        txtfullshayri.setText(getIntent().getStringExtra("Fullshayri"));

        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position > 0) {
                    position--;
                    txtfullshayri.setText(ShayriArray[position]);
                }
            }
        });
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < ShayriArray.length - 1) {
                    position++;
                    txtfullshayri.setText(ShayriArray[position]);
                }
            }
        });
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, txtfullshayri.getText().toString());
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });
    }
}
