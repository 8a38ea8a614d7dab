package pelrevel.whatsweb.statusdownload.hardlyapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example, not one of the tests: starts the launcher, HomeActivity_hardly,
 * under Robolectric and prints the words its screen shows.
 * mvn -B -ntp -q test -Dtest=StartHome -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() {
        HomeActivity_hardly home = Robolectric.buildActivity(HomeActivity_hardly.class).setup().get();
        print(home.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
