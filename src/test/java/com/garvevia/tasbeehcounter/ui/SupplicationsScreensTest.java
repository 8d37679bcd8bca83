/*
 * Drives the supplications screens end to end under Robolectric: the category grid on the main
 * activity, the tabweeb list, the supplications list and the names tab. The lists are filled from
 * the database asynchronously. So the list helper polls, sleeping, idling the main looper and
 * forcing a layout, until the RecyclerView has children. The cells helper then reads each visible
 * row as text or as the drawable resource it was built from. Taps return the intent started, which
 * the next test step feeds into open to move one screen deeper.
 */
package com.garvevia.tasbeehcounter.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.spacing.GridSpacingDecoration;

import com.garvevia.tasbeehcounter.CloseDatabase;
import com.garvevia.tasbeehcounter.MainActivity;
import com.garvevia.tasbeehcounter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupplicationsScreensTest {
    /**
     * Layout ids of the category grid, the tabweeb list and the text view inside a tabweeb row.
     */
    private static final int GRID = R.id.supplications_category_recycler_view_xml;
    private static final int TABWEEBS = R.id.tabweeb_activity_recycler_view_xml;
    private static final int TABWEEB = R.id.supplications_activity_recycler_item_text_view_xml;

    @Rule
    public final CloseDatabase closeDatabase = new CloseDatabase();

    /**
     * setup() runs create, start, post-create, resume and visible, so the views exist when this
     * returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls at most 500 times at 20 ms, about ten seconds. Sleeping lets background queries
     * finish, idling delivers their results, and measuring and laying out at 1080x1920 makes the
     * RecyclerView bind children. After the timeout it may return null or an empty list.
     */
    private static RecyclerView list(Activity activity, int id) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(id);
        for (int i = 0; i < 500 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            list = activity.findViewById(id);
        }
        return list;
    }

    /**
     * A child is read as its text when the view is a TextView, and otherwise as the resource id
     * behind its ImageView drawable. Any other view type fails with a ClassCastException.
     */
    private static List<Object> cells(RecyclerView list, int id) {
        List<Object> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            cells.add(cell instanceof TextView ? ((TextView) cell).getText().toString()
                    : shadowOf(((ImageView) cell).getDrawable()).getCreatedFromResId());
        }
        return cells;
    }

    /**
     * row is a child index among laid-out views, and the list is first polled until it has
     * children.
     */
    private static Intent tap(Activity activity, int listId, int row) throws InterruptedException {
        list(activity, listId).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each call builds a fresh MainActivity, taps the grid tile at row and returns the
     * TabweebActivity intent.
     */
    private static Intent category(int row) throws InterruptedException {
        return tap(open(MainActivity.class, null), GRID, row);
    }

    /**
     * The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
     * presses up. The screen must then be finishing.
     */
    private static void up(Activity activity, Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /** The first tab: a three-column grid of the locale's categories; a tile opens its tabweebs. */
    @Test
    public void categoriesGridOpensTheTappedCategory() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView grid = list(main, GRID);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(asList("All", "Daily remembrance", "Prayer"), cells(grid, R.id.sup_category_item_xml));
        assertEquals(asList(R.drawable.ic_category_all, R.drawable.ic_category_daily, R.drawable.ic_category_prayer),
                cells(grid, R.id.supplications_item_category_icon_xml));
        // Row 2 is the "Prayer" tile, so its name travels as the category extra.
        Intent started = tap(main, GRID, 2);
        assertEquals(TabweebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Prayer", started.getStringExtra("cookie.category"));
    }

    /** An empty update clears the grid in place, with no second decoration or query. */
    @Test
    public void emptyCategoriesClearTheGrid() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView grid = list(main, GRID);
        ((CategoriesFragment) main.categoriesFragment).updateCategories(new ArrayList<>());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getItemDecorationCount());
    }

    /** A category's tabweebs with their icons; a row opens its supplications, the up arrow closes. */
    @Test
    public void tabweebsOfACategoryOpenTheirSupplications() throws Exception {
        // Row 1 is "Daily remembrance", which becomes the toolbar title.
        TabweebActivity tabweebs = open(TabweebActivity.class, category(1));
        assertEquals("Daily remembrance", tabweebs.mToolBar.getTitle());
        RecyclerView list = list(tabweebs, TABWEEBS);
        assertEquals(asList("Morning remembrance", "Evening remembrance"), cells(list, TABWEEB));
        assertEquals(asList(R.drawable.ic_category_daily, R.drawable.ic_category_daily),
                cells(list, R.id.supplications_activity_recycler_item_icon_xml));
        Intent started = tap(tabweebs, TABWEEBS, 1);
        assertEquals(SupplicationsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Evening remembrance", started.getStringExtra("cookie.tabweeb"));
        up(tabweebs, tabweebs.mToolBar);
    }

    /** "All" lists the tabweebs of every category, and not its own entry. */
    @Test
    public void allListsEveryOtherTabweeb() throws Exception {
        // Row 0 is "All". It lists the tabweebs of the other two categories in order, with no row
        // for itself.
        TabweebActivity all = open(TabweebActivity.class, category(0));
        assertEquals(asList("Morning remembrance", "Evening remembrance", "Opening the prayer", "After the prayer"),
                cells(list(all, TABWEEBS), TABWEEB));
    }

    /** Started with no extras the tabweeb screen opens with an empty list. */
    @Test
    public void tabweebsWithoutExtrasStayEmpty() {
        // An explicit intent with no category extra; idling runs anything posted before the
        // adapter is read.
        TabweebActivity empty = open(TabweebActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabweebActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, empty.adapter.getItemCount());
    }

    /** A tabweeb's supplications in id order, each with its repeat count. */
    @Test
    public void supplicationsOfATabweebShowTheirRepeats() throws Exception {
        TabweebActivity prayer = open(TabweebActivity.class, category(2));
        // Row 1 of the Prayer list is "After the prayer", whose intent opens the supplications
        // screen.
        SupplicationsActivity supplications = open(SupplicationsActivity.class, tap(prayer, TABWEEBS, 1));
        assertEquals("After the prayer", supplications.mToolBar.getTitle());
        RecyclerView list = list(supplications, R.id.activity_supplications_recycler_view);
        assertEquals(asList("I ask God for forgiveness.", "Glory be to God."), cells(list, R.id.supplications_TextView));
        assertEquals(asList("3", "33"), cells(list, R.id.supplication_repeat));
        up(supplications, supplications.mToolBar);
    }

    /** The names tab lists the locale's names in id order with their meanings. */
    @Test
    public void namesTabListsNamesInIdOrder() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // Selecting the names item in the bottom navigation swaps in the names fragment.
        main.findViewById(R.id.nnFragment).performClick();
        RecyclerView list = list(main, R.id.allah_names_recycler_view_xml);
        assertEquals(asList("1", "2", "3", "4", "5"), cells(list, R.id.nn_item_allah_name_id_xml));
        assertEquals(asList("Ar-Rahman", "Ar-Rahim", "Al-Malik", "Al-Quddus", "As-Salam"), cells(list, R.id.nn_item_allah_name_xml));
        assertEquals(asList("The Most Gracious", "The Most Merciful", "The King", "The Most Holy", "The Source of Peace"),
                cells(list, R.id.nn_item_allah_name_meaning_xml));
    }

    /** Leaving the names tab before its names load drops them instead of crashing. */
    @Test
    public void leavingNamesBeforeTheyLoad() throws Exception {
        List<Runnable> io = new CopyOnWriteArrayList<>();
        // Replaces the architecture components executor so disk IO work is queued in io instead of
        // run. The names query therefore cannot finish before the tab is left.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                io.add(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                // Main-thread posts still go through the real main looper, so idle() delivers
                // them.
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Tied to the Looper so main-thread checks agree with Robolectric's main thread.
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        try {
            MainActivity main = open(MainActivity.class, null);
            main.findViewById(R.id.nnFragment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.sebhaFragment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Runs the queued work off the main thread. Indexing over the copy-on-write list also
            // runs work that is queued while the loop is running.
            Thread loader = new Thread(() -> {
                for (int i = 0; i < io.size(); i++) {
                    io.get(i).run();
                }
            });
            loader.start();
            loader.join();
            // Delivers the results posted back to the main thread. By now the names fragment has
            // been replaced, and the sebha fragment must still be the one in the container.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(main.sebhaFragment, main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container));
        } finally {
            // A null delegate restores the default executor, so later tests run disk IO normally.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    /** Gaps of spacingX between columns and spacingY between rows, sides mirrored for "ar". */
    @Test
    public void gridSpacingSplitsGapsAndMirrorsForArabic() throws Exception {
        RecyclerView grid = list(open(MainActivity.class, null), GRID);
        // With 3 columns and spacingX 6, each side gets a share: column 0 gets 0 left and 4 right,
        // column 1 gets 2 and 2, and column 2 gets 4 and 0. The gaps are then 4+2=6 and 2+4=6.
        // With 2 columns and "ar", left and right swap: the first child gets 3 left. The third
        // child wraps to row two and gets top spacingY 8.
        assertEquals("[0,0][4,0] [2,0][2,0] [4,0][0,0] ", offsets(grid, new GridSpacingDecoration(3, 6, 8, "en")));
        assertEquals("[3,0][0,0] [0,0][3,0] [3,8][0,0] ", offsets(grid, new GridSpacingDecoration(2, 6, 8, "ar")));
    }

    private static String offsets(RecyclerView grid, GridSpacingDecoration decoration) {
        StringBuilder offsets = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect rect = new Rect();
            // A null state is passed; the offsets depend only on the child's position and the
            // decoration's arguments.
            decoration.getItemOffsets(rect, grid.getChildAt(i), grid, null);
            offsets.append(rect.toShortString()).append(' ');
        }
        return offsets.toString();
    }
}
