package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;

/**
 * Makes a QR code image of the text the user types.
 */
public class QRCodeActivity_hardly extends AppCompatActivity {
    private static final int SIZE = 512;

    private EditText qrtext;
    private ImageView qrimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        qrtext = findViewById(R.id.qrtext);
        qrimage = findViewById(R.id.qrimage);
        findViewById(R.id.generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = qrtext.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(QRCodeActivity_hardly.this, R.string.qr_no_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    qrimage.setImageBitmap(toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                            Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"))));
                } catch (WriterException e) {
                    Toast.makeText(QRCodeActivity_hardly.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
    }
}
