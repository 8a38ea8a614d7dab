/*
 * Hosts the preference screen from R.xml.settings in a framework PreferenceFragment placed in the
 * activity's content view. On creation, the fragment reads the pro flag, shows the app version
 * (with a pro suffix for pro users), and wires the clear-saved-statuses preference to a
 * confirmation dialog. Confirming deletes and recreates the ".WA Status Saver" folder, which is
 * the same folder the saved-stories screen scans on resume.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.snatik.storage.Storage;

import java.io.File;

import pelrevel.whatsweb.statusdownload.hardlyapp.R;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.custom.FancyAlertDialog;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.utils.CommonUtils;

public class SettingsActivity extends AppCompatPreferenceActivity {

    public static final String TAG = "SettingsActivity";
    Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A missing action bar makes getSupportActionBar() return null; the resulting
            // exception is logged and the settings still load.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");

        }catch (Exception e){
          Log.e(TAG,e.getMessage());
        }

        mContext = getApplicationContext();
        // show the settings fragment as the activity content
        getFragmentManager().beginTransaction().replace(android.R.id.content,new MainPreferenceFragment()).commit();
      }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed, and the item is then still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * addPreferencesFromResource must run before any findPreference call; otherwise the lookups
     * return null and showVersion and clearSavedStatus throw on their first use of the result.
     */
    public static class MainPreferenceFragment extends PreferenceFragment {

        boolean isProVersion = false;
        Resources resources;

        PreferenceCategory general;
        PreferenceCategory about;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            isProVersion = CommonUtils.isProVersion(getActivity().getApplicationContext());
            // Kept in a field because the click listener runs later and reads the dialog strings
            // from it.
            resources = getActivity().getApplicationContext().getResources();
            CommonUtils.logCustomEvent("Settings Activity", "isProVersion", String.valueOf(isProVersion));

            general = (PreferenceCategory) findPreference(getString(R.string.key_general));
            about = (PreferenceCategory) findPreference(getString(R.string.key_about));

            // Only attaches a click listener; nothing is deleted until the dialog's Delete button
            // is pressed.
            clearSavedStatus();
            showVersion();

            CommonUtils.logCustomEvent("SettingsActivity", "Message", "Settings Activity Opened");
        }

        private void showVersion() {
            Preference versionPreference = findPreference(getString(R.string.key_app_version));

            // Pro users see " (Pro Version)" appended to the app_version string; everyone else
            // sees the plain string.
            if(isProVersion){
                versionPreference.setSummary(getString(R.string.app_version) + " (Pro Version)");
            } else {
                versionPreference.setSummary(getString(R.string.app_version));
            }
            CommonUtils.logCustomEvent("Settings Activity", "Clicked", "Version number");
        }

        private void clearSavedStatus() {

            // A click opens a confirmation dialog whose Cancel dismisses it and whose Delete wipes
            // the folder; returning true marks the click as handled.
            Preference delete_saved_status = findPreference(getString(R.string.key_clear_saved_status));
            delete_saved_status.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    CommonUtils.logCustomEvent("Settings Activity", "Clicked", "Clear Notifications");

                    new FancyAlertDialog.Builder(getActivity())
                            .setImageDrawable(AppCompatResources.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_trash))
                            .setTextTitle(resources.getString(R.string.are_you_sure))
                            .setTextSubTitle(resources.getString(R.string.this_will_clear_all_stored_images))
                            .setBody("")
                            .setPositiveButtonText(resources.getString(R.string.delete))
                            .setPositiveColor(R.color.colorPrimaryDark)
                            .setOnPositiveClicked(new FancyAlertDialog.OnPositiveClicked() {
                                @Override
                                public void OnClick(View view, Dialog dialog) {
                                    // Deleting the whole folder and recreating it empty removes
                                    // every saved file in one step, and leaves the path in place
                                    // for the saved-stories screen to list as empty.
                                    Storage storage = new Storage(getActivity());
                                    String path = storage.getExternalStorageDirectory() + File.separator + ".WA Status Saver" + File.separator;

                                    storage.deleteDirectory(path);
                                    storage.createDirectory(path);

                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.all_status_deleted), Toast.LENGTH_SHORT).show();
                                    CommonUtils.logCustomEvent("Settings Activity", "Message", "All notifications cleared");
                                }
                            })
                            .setNegativeButtonText(resources.getString(R.string.cancel))
                            .setNegativeColor(R.color.colorMaterialBlack)
                            .setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                                @Override
                                public void OnClick(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setBodyGravity(FancyAlertDialog.TextGravity.CENTER)
                            .setTitleGravity(FancyAlertDialog.TextGravity.CENTER)
                            .setSubtitleGravity(FancyAlertDialog.TextGravity.CENTER)
                            .setCancelable(true)
                            .setButtonsGravity(FancyAlertDialog.PanelGravity.CENTER)
                            .build();

                    return true;
                }
            });
        }
    }
}
