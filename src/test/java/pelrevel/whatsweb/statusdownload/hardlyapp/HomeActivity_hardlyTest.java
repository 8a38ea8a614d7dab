/*
 * Checks under Robolectric that each of the home screen's three entries, tools, status saver and
 * tracker, starts its own screen.
 */
package pelrevel.whatsweb.statusdownload.hardlyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelrevel.whatsweb.statusdownload.hardlyapp.activty.TrackerMainActivity_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.activity.Startscreen_hardly;
import pelrevel.whatsweb.statusdownload.hardlyapp.whatsScan.status_saver.views.activities.SplashScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity_hardlyTest {

    @Test
    public void eachEntryOpensItsScreen() {
        HomeActivity_hardly home = Robolectric.buildActivity(HomeActivity_hardly.class).setup().get();
        // ids and screens are parallel arrays: the entry at index i must start screens[i], so
        // reordering one array means reordering the other the same way.
        int[] ids = {R.id.tools, R.id.statussaver, R.id.tracker};
        Class<?>[] screens = {Startscreen_hardly.class, SplashScreenActivity.class, TrackerMainActivity_hardly.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
