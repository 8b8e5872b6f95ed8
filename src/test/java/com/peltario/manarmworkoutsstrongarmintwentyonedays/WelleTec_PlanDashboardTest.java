/*
 * Robolectric tests for the plan list, a plan's 21-day dashboard, its reset dialog and the
 * day-details screen, each reached by clicking from a freshly built home screen. A plan row stores
 * its exercise booster, and completed-day counts are kept per booster: the one-argument getter and
 * setter act on the current booster, while the two-argument getter names one. Views are looked up
 * by resource name so loops can address day N or plan row N. Every next screen is rebuilt from the
 * intent its predecessor started, consumed in order.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J2-J5: plans, dashboard, reset and day details, each reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WelleTec_PlanDashboardTest {

    /**
     * Rebuilt before each test, along with home, so each test begins at the home screen.
     */
    private Application app;
    private WelleTec_MainActivity home;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(WelleTec_MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachPlanRowStoresItsBoosterAndOpensItsDashboard() {
        // Row k+1 must store boosters[k] and show titles[k]; for example, row 3 stores 10 and is
        // titled Medium Plan 1.
        int[] boosters = {0, 5, 10, 15, 20, 30, 35, 45};
        String[] titles = {"Easy Plan 1", "Easy Plan 2", "Medium Plan 1", "Medium Plan 2",
                "Hard Plan 1", "Hard Plan 2", "Expert Plan 1", "Expert Plan 2"};
        for (int k = 0; k < 8; k++) {
            WelleTec_DashBoardScreen d = plan(k + 1);
            assertEquals(boosters[k], WelleTec_AppPreferences.getExerciseBooster(app));
            assertEquals(titles[k], ((TextView) d.findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void dashboardOpensDoneAndNextDaysOnlyAndKeepsPlansApart() {
        // The counts are stored under two boosters, 21 days under booster 5 and 3 under booster 0,
        // which leaves booster 0 current for plan 1.
        store(5, 21);
        store(0, 3);
        WelleTec_DashBoardScreen d = plan(1);
        assertDone(d, 3);
        // With 3 days done, day 5 is locked behind a popup and starts nothing, days 1 to 4 open,
        // and start opens day 4, the first day not done.
        click(d, "btnDay5");
        assertPopup("Please Complete All the Previous Days");
        assertNull(Shadows.shadowOf(d).getNextStartedActivity());
        for (int n = 1; n <= 4; n++) {
            click(d, "btnDay" + n);
            assertEquals(n, started(d, WelleTec_DayExerciseDetails.class).getIntExtra("DAY_NO", -1));
        }
        d.findViewById(R.id.btnStart).performClick();
        assertEquals(4, started(d, WelleTec_DayExerciseDetails.class).getIntExtra("DAY_NO", -1));

        d = plan(2);
        assertDone(d, 21);
        // A plan with all 21 days done shows a popup instead of opening a day, and booster 0's
        // count stays at 3.
        d.findViewById(R.id.btnStart).performClick();
        assertPopup("challenges completed. Goto next plan");
        assertNull(Shadows.shadowOf(d).getNextStartedActivity());
        assertEquals(3, WelleTec_AppPreferences.getCompletedDays(app, 0));

        d.onBackPressed();
        started(d, WelleTec_MainActivity.class);
        assertTrue(d.isFinishing());
    }

    @Test
    public void resetAsksFirstThenClearsOnlyThisPlan() {
        // 4 days are stored under booster 5 and 18 under booster 0; plan 1 uses booster 0.
        store(5, 4);
        store(0, 18);
        WelleTec_DashBoardScreen d = plan(1);
        AlertDialog dialog = askReset(d);
        // Cancelling closes the dialog without changing the count or showing a toast.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(18, WelleTec_AppPreferences.getCompletedDays(app));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertDone(d, 18);

        // Confirming zeroes only booster 0's count, leaves booster 5 at 4, and updates the done
        // marks on screen.
        askReset(d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, WelleTec_AppPreferences.getCompletedDays(app));
        assertEquals(4, WelleTec_AppPreferences.getCompletedDays(app, 5));
        assertEquals("Days are reset for Full Body Workout", ShadowToast.getTextOfLatestToast());
        assertDone(d, 0);
    }

    @Test
    public void dayDetailsListTheDayWithBoosterAndGoOrBack() {
        // Plan 4 uses booster 15, and 1 day done lets day 2 open.
        store(15, 1);
        WelleTec_DashBoardScreen d = plan(4);
        click(d, "btnDay2");
        WelleTec_DayExerciseDetails det = Robolectric.buildActivity(WelleTec_DayExerciseDetails.class,
                started(d, WelleTec_DayExerciseDetails.class)).setup().get();
        assertEquals("Day 2", ((TextView) det.findViewById(R.id.title)).getText().toString());

        // Day 2 of the JSON: exercises 5..9, times 10, 20s, 10, 10, 20s; booster 15.
        String[] values = {"25", "35s", "25", "25", "35s"};
        ListView list = (ListView) det.findViewById(R.id.exeItemsLV);
        ListAdapter adapter = list.getAdapter();
        assertEquals(5, adapter.getCount());
        View row = null;
        int[] colours = new int[5];
        for (int i = 0; i < 5; i++) {
            // Passing the previous row back in checks that a recycled row is refilled with the
            // right title, value and colour.
            row = adapter.getView(i, row, list); // recycles the previous row
            assertEquals(WelleTec_ExerciseData.title[5 + i], text(row, R.id.exeType));
            assertEquals(values[i], text(row, R.id.exeValue));
            colours[i] = ((GradientDrawable) row.findViewById(R.id.rel_bg).getBackground())
                    .getColor().getDefaultColor();
            // Row backgrounds alternate, so every even row matches row 0 and every odd row matches
            // row 1, and those two colours differ.
            assertEquals(colours[i % 2], colours[i]);
        }
        assertNotEquals(colours[0], colours[1]);

        det.findViewById(R.id.goBtn).performClick();
        assertEquals(2, started(det, WelleTec_ExerciseScreen.class).getIntExtra("DAY_NO", -1));
        det.onBackPressed();
        started(det, WelleTec_DashBoardScreen.class);
        assertTrue(det.isFinishing());
    }

    /**
     * Clicks home's row by its lay<row> name and returns the dashboard built from the intent that
     * click started.
     */
    private WelleTec_DashBoardScreen plan(int row) {
        home.findViewById(id("lay" + row)).performClick();
        return Robolectric.buildActivity(WelleTec_DashBoardScreen.class,
                started(home, WelleTec_DashBoardScreen.class)).setup().get();
    }

    private void store(int booster, int days) {
        WelleTec_AppPreferences.setExerciseBooster(app, booster);
        WelleTec_AppPreferences.setCompletedDays(app, days);
    }

    private static Intent started(Activity from, Class<?> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and findViewById(0) then finds nothing, so a
     * misspelled name fails with an exception.
     */
    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private void click(Activity a, String name) {
        assertTrue(a.findViewById(id(name)).performClick());
    }

    /**
     * Checks all 21 days: day n's done mark must be visible exactly when n is at most days, and
     * the failure message names the day.
     */
    private void assertDone(Activity a, int days) {
        for (int n = 1; n <= 21; n++) {
            assertEquals("day " + n, n <= days, a.findViewById(id("done_Day" + n)).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Checks the newest popup window's message, then closes it with its cancel button and checks
     * that it is gone.
     */
    private void assertPopup(String msg) {
        PopupWindow p = Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(p.isShowing());
        assertEquals(msg, text(p.getContentView(), R.id.txt_show));
        p.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(p.isShowing());
    }

    private static AlertDialog askReset(Activity a) {
        a.findViewById(R.id.resetBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
