package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.Whatscan;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;

/**
 * WhatsApp Web in a WebView. The page serves phones a redirect, so the WebView passes itself off
 * as a desktop browser.
 */
public class WhatscanMainActivity_Srisri extends AppCompatActivity {
    static final String WHATSAPP_WEB = "https://web.whatsapp.com/";
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatscan_main);
        WebView webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WHATSAPP_WEB);
    }
}
