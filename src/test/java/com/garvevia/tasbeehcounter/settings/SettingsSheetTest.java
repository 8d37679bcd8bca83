/*
 * Checks the settings bottom sheet that the main menu opens, through real clicks on its buttons.
 * Each test runs after openSheet, which opens the sheet and clears earlier starts, so each later
 * click yields only the intent that click started. The click helper returns that intent, or null
 * when nothing started. The handled helper registers a resolver so the package manager reports an
 * app for a given intent. This lets one test compare the sheet's behaviour with and without a
 * matching app.
 */
package com.garvevia.tasbeehcounter.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.garvevia.tasbeehcounter.CloseDatabase;
import com.garvevia.tasbeehcounter.MainActivity;
import com.garvevia.tasbeehcounter.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsSheetTest {
    /**
     * Web store link, expected both as the last line of the shared text and as the rate fallback.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.garvevia.tasbeehcounter";
    private MainActivity activity;
    private SettingsSheet sheet;

    @Before
    public void openSheet() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever launching the activity started, so the first click in a test sees only
        // its own intent.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.menu_main_action_settings);
        // Runs the posted fragment transaction; without this, findFragmentByTag would still return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (SettingsSheet) activity.getSupportFragmentManager().findFragmentByTag("settings sheet");
    }

    @Rule
    public final CloseDatabase closeDatabase = new CloseDatabase();

    /**
     * Returns the next started intent, or null when the click started nothing or only showed a
     * toast.
     */
    private Intent click(int id) {
        sheet.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a resolver for an intent that matches this one, so resolution checks in the sheet
     * see a handler for it.
     */
    private void handled(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "com.example.viewer.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** The settings item opens the sheet expanded; close dismisses it. */
    @Test
    public void settingsOpensExpandedSheetAndCloseDismisses() {
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.bottomSheetBehavior.getState());
        click(R.id.setting_close_button);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("settings sheet"));
    }

    /** Email and WhatsApp toast where no app takes them, and open their app where one does. */
    @Test
    public void emailAndWhatsApp() {
        assertNull(click(R.id.settings_email_button));
        assertNull(click(R.id.settings_whatsApp_button));
        // One toast per failed click, both with the same generic message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        Intent mail = view("mailto:support@example.com").setPackage("com.google.android.gm");
        Intent whatsApp = view("https://api.whatsapp.com/send?phone=15555550100");
        handled(mail);
        handled(whatsApp);
        // filterEquals compares action, data, type, package, component and categories, not extras,
        // so this checks the target but not any extras.
        assertTrue(mail.filterEquals(click(R.id.settings_email_button)));
        assertTrue(whatsApp.filterEquals(click(R.id.settings_whatsApp_button)));
    }

    /** Tell a friend offers a chooser over a text with the message, the app name and the store link. */
    @Test
    public void tellFriend() {
        // The click starts a chooser, and the actual send intent is nested in its EXTRA_INTENT.
        Intent send = click(R.id.settings_tell_friend_button).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Platform separator, matching how the three parts of the message are joined.
        String n = System.lineSeparator();
        assertEquals(activity.getString(R.string.share_the_app_message) + n
                + activity.getString(R.string.app_name) + n + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Rate opens the market link; with no store app, the web link where something opens it. */
    @Test
    public void rate() {
        assertTrue(view("market://details?id=com.garvevia.tasbeehcounter").filterEquals(click(R.id.settings_rate_button)));
        // With activity checking on, Robolectric throws ActivityNotFoundException for unresolvable
        // starts, so the market link fails and the sheet turns to the web link, which also has no
        // handler yet.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(R.id.settings_rate_button));
        handled(view(STORE));
        assertTrue(view(STORE).filterEquals(click(R.id.settings_rate_button)));
    }

    /** The privacy policy opens only where something can open it. */
    @Test
    public void privacyPolicy() {
        // Without a registered handler for the policy link, nothing is started.
        assertNull(click(R.id.setting_privacy_policy));
        handled(view("https://example.com/privacy"));
        assertTrue(view("https://example.com/privacy").filterEquals(click(R.id.setting_privacy_policy)));
    }
}
