/*
 * Checks the prayer-bead counter tab by pressing views and reading the displayed count after each
 * press. The count is kept in the static RosaryCounter.count, so it survives the counter tab being
 * replaced and shown again.
 */
package com.garvevia.tasbeehcounter.ui.sebha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garvevia.tasbeehcounter.CloseDatabase;
import com.garvevia.tasbeehcounter.MainActivity;
import com.garvevia.tasbeehcounter.R;
import com.garvevia.tasbeehcounter.features.rosary.RosaryCounter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SebhaFragmentTest {
    private MainActivity activity;

    @Rule
    public final CloseDatabase closeDatabase = new CloseDatabase();

    /**
     * Returns null when the count view is not in the current layout, as on another tab.
     */
    private String press(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = activity.findViewById(R.id.sebha_digital_number_xml);
        return count == null ? null : count.getText().toString();
    }

    /** Increase counts up from the tab, reset shows 0, and the count outlives a tab switch. */
    @Test
    public void countsResetsAndKeepsCountAcrossTabs() {
        // Resets the static count so the expected numbers start from 0 whatever ran earlier.
        RosaryCounter.count = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0", press(R.id.sebhaFragment));
        assertEquals("1", press(R.id.sebha_increase_button_xml));
        assertEquals("2", press(R.id.sebha_increase_button_xml));
        assertEquals("0", press(R.id.sebha_reset_button_xml));
        assertEquals("1", press(R.id.sebha_increase_button_xml));
        // The names tab has no count view, so press returns null.
        assertEquals(null, press(R.id.nnFragment));
        // Back on the counter tab, the static count still reads 1.
        assertEquals("1", press(R.id.sebhaFragment));
    }
}
