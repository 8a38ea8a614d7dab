/*
 * Shows a fullscreen splash, creates the ".WA Status Saver" folder right away, and after one
 * second routes on storage permission. If permission is already granted it opens the home screen.
 * If an earlier run stored a permanent denial it opens the app info screen. Otherwise Dexter asks
 * for both storage permissions, and the answer decides the screen and the denial status stored for
 * the next launch. Each route finishes the splash.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.snatik.storage.Storage;

import java.io.File;
import java.util.List;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

public class SplashScreenActivity extends AppCompatActivity {

    String TAG = SplashScreenActivity.class.getSimpleName();

    Activity mActivity;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why the title removal and
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //setup lollipop window colors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, hence the version check.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPurple));
        }

        // hide fails when there is no action bar; the error is only logged.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            CommonUtils.logCustomEvent(TAG, "Error", " Hide Actionbar " + e.getMessage());
        }
        setContentView(R.layout.activity_splash_screen);

        mActivity = this;
        mContext = getApplicationContext();
        // After a one-second delay the splash routes: granted storage opens home, a stored
        // "permanentlyDenied" status opens the app info screen, and anything else asks for
        // permission.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back within the first second finished the splash; nothing opens then.
                if (isFinishing()) {
                    return;
                }
                //check storage permission
                if (CommonUtils.isStoragePermissionGranted(mContext)) {
                    openHomeActivity();
                } else {
                    // The status is the string saved by requestStoragePermission on an earlier
                    // run; "temporarily_denied" does not match, so those users are asked again.
                    if (CommonUtils.getPermissionDeniedStatus(mContext).equals("permanentlyDenied")) {
                        openAppInfoActivity();
                    } else {//request storage permission
                        requestStoragePermission();
                    }

                }
            }
        }, 1000);

        // Runs at once, before the delayed routing and before any permission answer.
        checkFolder();

        CommonUtils.logCustomEvent(TAG, "Message", "Splash Screen Opened");
    }

    /**
     * Builds the same ".WA Status Saver" path the other screens use, under Storage's external
     * directory.
     */
    private void checkFolder() {
        Storage storage = new Storage(mContext);
        String path = storage.getExternalStorageDirectory() + File.separator + ".WA Status Saver" + File.separator;
        storage.createDirectory(path);
    }

    /**
     * Asks for read and write storage together; onSameThread makes Dexter deliver its callbacks on
     * the calling thread.
     */
    public void requestStoragePermission() {
        Dexter.withActivity(mActivity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            openHomeActivity();
                        }
                        // check for permanent denial of any permission
                        else if (report.isAnyPermissionPermanentlyDenied()) {

                            // Both denial branches open the app info screen; they differ only in
                            // the status saved, which decides whether the next launch asks again.
                            CommonUtils.setPermissionDeniedStatus("permanentlyDenied", mContext);
                            CommonUtils.logCustomEvent(TAG, "Message", "Permission Denied Permanently");
                            openAppInfoActivity();

                        } else {

                            CommonUtils.setPermissionDeniedStatus("temporarily_denied", mContext);
                            CommonUtils.logCustomEvent(TAG, "Error", "Permission Denied Temporarily");
                            openAppInfoActivity();

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // A Dexter error only shows a toast and logs; no screen is opened, so the
                        // splash stays.
                        Toast.makeText(getApplicationContext(), mContext.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        CommonUtils.logCustomEvent(TAG, "Error", "Permission Error" + error.toString());
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Both open methods finish the splash so that Back from the next screen does not return here.
     */
    public void openHomeActivity() {
        startActivity(new Intent(this, Statussaver_Activity.class));
        finish();
    }

    public void openAppInfoActivity() {
        startActivity(new Intent(this, AppInfoActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
