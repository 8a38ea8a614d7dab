/*
 * Routes the activity's lifecycle calls to an AppCompatDelegate so a PreferenceActivity can use
 * AppCompat views and an action bar. getDelegate creates the delegate on first use, and every
 * later call reuses it.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * A PreferenceActivity that gets its action bar from an AppCompat delegate, so the screen's theme
 * (an AppCompat theme with an action bar) gives getSupportActionBar().
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory and the delegate's onCreate run before super.onCreate, so AppCompat is
        // in place before the base class builds any views.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            // No callback is passed. The activity itself is the delegate's host.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
