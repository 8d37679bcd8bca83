/*
 * start resolves the launcher activity from the package manager and drives it through setup. It
 * then polls the main looper until some RecyclerView has children or 100 rounds pass, and finally
 * prints a text tree of the visible screen. shows searches the view tree for a filled list. print
 * walks the tree depth-first, giving toolbars and bottom tabs one line each and indenting list
 * items.
 */
package com.garvevia.tasbeehcounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here, where Robolectric is its host: does what Android does on a tap of the app's
 * icon (the manifest's application first, then its launcher activity created, started and resumed)
 * and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher filter, so the activity class is
        // not named here.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Class.forName loads the component's class; asSubclass throws if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in that order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The lists are read on Room's own thread and posted back to the main thread.
        for (int i = 0; i < 100 && !shows(screen); i++) {
            Thread.sleep(50);
            // Running the posted tasks lets list results reach their adapters.
            shadowOf(Looper.getMainLooper()).idle();
            // Without a measure and layout pass a RecyclerView adds no children; 1080 by 1920
            // gives it a fixed area to fill.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
        }
        System.out.println("Application: " + application.getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        print(screen, "");
    }

    private static boolean shows(View view) {
        // Checked before ViewGroup because a RecyclerView is one; a list counts as shown once it
        // has any child, and its children are not searched.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return ((ViewGroup) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view, String indent) {
        // Invisible or gone views are skipped, along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A toolbar prints only its title and its child views are not walked, so the title text is
        // not printed a second time.
        if (view instanceof Toolbar) {
            System.out.println(indent + "Toolbar: " + ((Toolbar) view).getTitle());
            return;
        }
        if (view instanceof BottomNavigationView) {
            BottomNavigationView tabs = (BottomNavigationView) view;
            StringBuilder line = new StringBuilder(indent + "Tabs:");
            for (int i = 0; i < tabs.getMenu().size(); i++) {
                boolean shown = tabs.getMenu().getItem(i).getItemId() == tabs.getSelectedItemId();
                // The selected tab is bracketed: with tabs A, selected, and B the line reads Tabs:
                // [A]  B .
                line.append(shown ? " [" : "  ").append(tabs.getMenu().getItem(i).getTitle()).append(shown ? "]" : " ");
            }
            System.out.println(line);
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " / " so each text stays on one output line.
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a list get one more "- " prefix, so items show as bullets under
                // their list.
                print(((ViewGroup) view).getChildAt(i), view instanceof androidx.recyclerview.widget.RecyclerView ? indent + "- " : indent);
            }
        }
    }
}
