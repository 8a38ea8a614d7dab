/*
 * Supplies the fragments for a tabbed pager. Position 0 gets a new MainScreen_hardly and position
 * 1 a new UserLastSeenActivity, and the page count is the totalTabs value the caller passes in.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pelrevel.whatsweb.statusdownload.hardlyapp.MainScreen_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.onlineuser.UserLastSeenActivity;

public class TrackerAdapter_hardly extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public TrackerAdapter_hardly(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet.
        // Positions other than 0 and 1 return null.
        switch (i) {
            case 0:
                return new MainScreen_hardly();
            case 1:
                return new UserLastSeenActivity();

            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return totalTabs;
    }
}
