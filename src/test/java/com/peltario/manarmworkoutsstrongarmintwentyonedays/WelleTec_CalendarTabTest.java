/*
 * Robolectric tests that open the home activity, switch its pager to the calendar page and then
 * use real clicks to drive the calendar view and the height and weight popups. Each test starts
 * from the activity built in @Before and looks up views under R.id.rel. dialog() is the shared
 * path that opens a popup, fills two fields and taps a button. Stored values are read back through
 * WelleTec_AppPreferences and toasts through ShadowToast. The weight chart is checked through its
 * limit lines and data and also by rendering it into a bitmap in native graphics mode.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welletec.preferences.WelleTec_AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** J10-J13: the calendar tab reached from the home screen's "Calendar" header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelleTec_CalendarTabTest {

    private WelleTec_MainActivity home;
    private View tab;

    @Before
    public void openCalendarTab() {
        home = Robolectric.setupActivity(WelleTec_MainActivity.class);
        home.findViewById(R.id.tvTabSecond).performClick();
        // Runs pending main-looper work so the page change and fragment creation finish before the
        // current item is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        tab = home.findViewById(R.id.rel);
    }

    private int colour(int res) {
        return home.getResources().getColor(res);
    }

    private static int bg(View v) {
        // Expects the background to be a ColorDrawable, which setBackgroundColor gives; any other
        // background type throws ClassCastException.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return tab.findViewById(id).getVisibility();
    }

    /** Opens a dialog with its add button, fills its two fields and taps the given button. */
    private PopupWindow dialog(int addButton, int field1, String v1, int field2, String v2, int button) {
        tab.findViewById(addButton).performClick();
        // Takes the most recently shown popup from the application shadow, so the click above must
        // open a new one.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View c = popup.getContentView();
        // A null value leaves a field as the dialog filled it, so tests can tap done or reset on
        // untouched fields.
        if (v1 != null) ((EditText) c.findViewById(field1)).setText(v1);
        if (v2 != null) ((EditText) c.findViewById(field2)).setText(v2);
        c.findViewById(button).performClick();
        return popup;
    }

    private PopupWindow height(String ft, String in) {
        return dialog(R.id.addHeight, R.id.heightET, ft, R.id.heightET2, in, R.id.done);
    }

    private void weight(String current, String target) {
        // Every call asserts that the popup closes, so the invalid weights passed later are also
        // expected to close it.
        assertFalse(dialog(R.id.addCurrentWeight, R.id.CurrentWeight, current, R.id.targetWeight, target, R.id.done).isShowing());
    }

    @Test
    public void calendarShowsMonthMarksTodaySelectsOneDayAndChangesMonth() {
        WelleTec_RobotoCalendarView cal = (WelleTec_RobotoCalendarView) tab.findViewById(R.id.roboto);
        Calendar now = Calendar.getInstance();
        SimpleDateFormat title = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        TextView month = (TextView) cal.findViewWithTag("month-title");
        assertEquals(title.format(now.getTime()), month.getText().toString());
        // Index 0 of the short weekday names is unused, so column d holds names[d + 1].
        String[] names = new DateFormatSymbols().getShortWeekdays();
        // Child 0 is the arrow header and child 1 is the weekday row.
        ViewGroup header = (ViewGroup) cal.getChildAt(1);
        for (int d = 0; d < 7; d++) {
            assertEquals(names[d + 1], ((TextView) header.getChildAt(d)).getText().toString());
        }
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        View day1 = cal.findViewWithTag("day-1");
        // Day 1's column equals its DAY_OF_WEEK minus 1, the same value as offset in the calendar
        // view.
        assertEquals(first.get(Calendar.DAY_OF_WEEK) - 1, ((ViewGroup) day1.getParent()).indexOfChild(day1));
        int last = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertNotNull(cal.findViewWithTag("day-" + last));
        // The tag one past the last day must not exist, which shows that padding cells carry no
        // day tag.
        assertNull(cal.findViewWithTag("day-" + (last + 1)));

        // a and b always fall in 1 to 28 and differ from today and from each other: today 28 gives
        // a = 1 and b = 2, and today 31 gives a = 4 and b = 5.
        int today = now.get(Calendar.DAY_OF_MONTH), a = today % 28 + 1, b = a % 28 + 1;
        View todayCell = cal.findViewWithTag("day-" + today), aCell = cal.findViewWithTag("day-" + a);
        assertEquals(Color.parseColor("#DDDDDD"), bg(todayCell));
        assertEquals(Color.TRANSPARENT, bg(aCell));
        // The view only passes the tap to its listener, so the new background shows that the
        // listener marked the day as selected.
        aCell.performClick();
        assertEquals(Color.parseColor("#E33D63"), bg(aCell));
        View first1 = aCell.findViewWithTag("first-underline"), second = aCell.findViewWithTag("second-underline");
        // Either state passes: the first bar visible in blue or red, or else the second bar
        // visible in green.
        if (first1.getVisibility() == View.VISIBLE) {
            int c = bg(first1);
            assertTrue(c == colour(R.color.blue) || c == colour(R.color.red));
        } else {
            assertEquals(View.VISIBLE, second.getVisibility());
            assertEquals(colour(R.color.green), bg(second));
        }
        cal.findViewWithTag("day-" + b).performClick();
        // Selecting b returns a to transparent, so only one day is selected at a time.
        assertEquals(Color.TRANSPARENT, bg(aCell));
        assertEquals(Color.parseColor("#E33D63"), bg(cal.findViewWithTag("day-" + b)));

        View right = cal.findViewWithTag("right-button"), left = cal.findViewWithTag("left-button");
        // Arrow taps only reach the listener, so the title change shows that the listener moved
        // the month. Each expected title comes from day 1 of the month shifted by whole months.
        right.performClick();
        Calendar other = (Calendar) first.clone();
        other.add(Calendar.MONTH, 1);
        assertEquals(title.format(other.getTime()), month.getText().toString());
        left.performClick();
        left.performClick();
        other.add(Calendar.MONTH, -2);
        assertEquals(title.format(other.getTime()), month.getText().toString());
        right.performClick();
        // Back on the current month, today is highlighted again because initializeCalendar
        // recomputes todayIndex from the remembered date.
        assertEquals(Color.parseColor("#DDDDDD"), bg(cal.findViewWithTag("day-" + today)));
    }

    @Test
    public void heightDialogStoresFeetAndInchesRejectsBadValuesAndResets() {
        assertEquals(View.VISIBLE, shown(R.id.noRecordHeight));
        // Each pair is feet then inches. The rejected cases are an empty feet field, feet 0 and
        // 13, a lone dot for feet, inches 12 and a lone dot for inches. Each must keep the popup
        // open, add exactly one toast and leave the height at 0.
        String[][] bad = {{"", "5"}, {"0", "5"}, {"13", "5"}, {".", "5"}, {"5", "12"}, {"5", "."}};
        for (int i = 0; i < bad.length; i++) {
            assertTrue(height(bad[i][0], bad[i][1]).isShowing());
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Enter valid Height in CM", ShadowToast.getTextOfLatestToast());
            assertEquals(0f, WelleTec_AppPreferences.getHeight(home), 0f);
        }
        assertFalse(height("5", "10").isShowing());
        // 5 ft 10 in is stored as total inches: 5 * 12 + 10 = 70.
        assertEquals(70f, WelleTec_AppPreferences.getHeight(home), 0f);
        // Formats 10 with the current locale so the expected text matches the locale's decimal
        // mark.
        assertEquals("5 FT  " + String.format("%.1f", 10f) + " IN", text(R.id.currentHeightTv));
        assertEquals(View.VISIBLE, shown(R.id.currentheightLayout));
        assertEquals(View.GONE, shown(R.id.noRecordHeight));
        // a comma locale: the filled-in inches still parse when done is tapped unchanged
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertFalse(height(null, null).isShowing());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(70f, WelleTec_AppPreferences.getHeight(home), 0f);

        // Field ids of 0 with null values skip filling, so the popup is only opened before reset
        // is tapped.
        PopupWindow popup = dialog(R.id.addHeight, 0, null, 0, null, R.id.reset);
        assertFalse(popup.isShowing());
        assertEquals(0f, WelleTec_AppPreferences.getHeight(home), 0f);
        assertEquals(View.VISIBLE, shown(R.id.noRecordHeight));
        assertEquals(View.GONE, shown(R.id.currentheightLayout));
    }

    @Test
    public void weightDialogSavesCurrentAndTargetDrawsChartRejectsBadValuesAndResets() {
        assertEquals(View.VISIBLE, shown(R.id.noRecord));
        weight("70", "65");
        assertEquals("70.0 kg", text(R.id.CurrentWeight));
        assertEquals("65.0 kg", text(R.id.targetWeight));
        LineChart chart = (LineChart) tab.findViewById(R.id.chart1);
        // limitLines joins label, value and a space for each line, so this also checks the order
        // of the three lines on the left axis.
        assertEquals("Target65.0 Danger20.0 Danger150.0 ", limitLines(chart));
        assertEquals(View.GONE, shown(R.id.noRecord));
        assertEquals(View.VISIBLE, chart.getVisibility());
        // A second valid entry is added rather than replacing the first: the data set then holds
        // 70 and 72 as points 0 and 1.
        weight("72", "65");
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(2, set.getEntryCount());
        assertEquals(70f, set.getEntryForIndex(0).getY(), 0f);
        assertEquals(72f, set.getEntryForIndex(1).getY(), 0f);
        assertEquals("72.0 kg", text(R.id.CurrentWeight));
        // 500, .5 and 0.5 each close the popup but save nothing, as the count of 2 and the target
        // of 65 afterwards show.
        for (String bad : new String[]{"500", ".5", "0.5"}) {
            weight(bad, bad);
        }
        assertEquals(2, WelleTec_AppPreferences.getMySavedWeights(home).size());
        assertEquals(65f, WelleTec_AppPreferences.getTargetWeight(home), 0f);
        // each bad field is the one marked
        View c = dialog(R.id.addCurrentWeight, R.id.CurrentWeight, "", R.id.targetWeight, "66", R.id.done).getContentView();
        assertNotNull(((EditText) c.findViewById(R.id.CurrentWeight)).getError());
        assertNull(((EditText) c.findViewById(R.id.targetWeight)).getError());
        c = dialog(R.id.addCurrentWeight, R.id.CurrentWeight, "71", R.id.targetWeight, "600", R.id.done).getContentView();
        assertNull(((EditText) c.findViewById(R.id.CurrentWeight)).getError());
        assertNotNull(((EditText) c.findViewById(R.id.targetWeight)).getError());
        // The target line reads 66 even though that dialog kept an error on the current field, so
        // its valid target was applied.
        assertEquals("Target66.0 Danger20.0 Danger150.0 ", limitLines(chart));

        // drawn: the danger line at 150 (red) and the points' line (white) on a 20..200 axis
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Laid out at a fixed 400 x 300 so the expected pixel rows can be computed.
        chart.layout(0, 0, 400, 300);
        Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bmp));
        // Assumes the plot area is inset 12 dp at top and bottom. A value v on the 20 to 200 axis
        // then lies at row bottom - (v - 20) / 180 * (bottom - pad).
        float pad = 12 * home.getResources().getDisplayMetrics().density, bottom = 300 - pad;
        // At density 1, pad is 12 and bottom is 288, so 150 maps to 288 - 130 / 180 * 276, about
        // 88.7, which truncates to row 88.
        assertTrue(rowHas(bmp, (int) (bottom - (150 - 20) / 180f * (bottom - pad)), Color.RED));
        // 71 is the last accepted current weight, so the line through the points crosses this row.
        assertTrue(rowHas(bmp, (int) (bottom - (71 - 20) / 180f * (bottom - pad)), Color.WHITE));

        assertFalse(dialog(R.id.addCurrentWeight, 0, null, 0, null, R.id.reset).isShowing());
        // After reset the stored list is null, not an empty list.
        assertNull(WelleTec_AppPreferences.getMySavedWeights(home));
        assertEquals(View.VISIBLE, shown(R.id.noRecord));
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals(View.GONE, shown(R.id.weightInfoLay));
        // Reset leaves the target limit line unchanged.
        assertEquals("Target66.0 Danger20.0 Danger150.0 ", limitLines(chart));
    }

    private static String limitLines(LineChart chart) {
        String lines = "";
        // Each entry is the label, then getLimit printed as a float, then a space, for example
        // "Target65.0 ".
        for (LimitLine l : chart.getAxisLeft().getLimitLines()) lines += l.getLabel() + l.getLimit() + " ";
        return lines;
    }

    private static boolean rowHas(Bitmap bmp, int y, int colour) {
        // Checks the five rows from y - 2 to y + 2 to allow for rounding and line width. y must be
        // at least 2 and below height - 2, or getPixel throws.
        for (int dy = -2; dy <= 2; dy++)
            for (int x = 0; x < bmp.getWidth(); x++)
                if (bmp.getPixel(x, y + dy) == colour) return true;
        return false;
    }

    @Test
    public void bmiFromHeightAndLatestWeightWithCategoryBoundaries() {
        assertEquals(View.GONE, shown(R.id.BMIlayout));
        height("5", "10");
        // A height alone does not show the BMI section; it appears only once a weight exists.
        assertEquals(View.GONE, shown(R.id.BMIlayout));
        weight("70", null);
        assertEquals(View.VISIBLE, shown(R.id.BMIlayout));
        // 70 in is 1.778 m, so 70 kg gives 70 / 3.1613, about 22.14.
        assertEquals(String.format("%.02f", 22.14f), text(R.id.BMIValue));
        assertEquals("You are Healthy", text(R.id.BMIcomment));
        TextView comment = (TextView) tab.findViewById(R.id.BMIcomment);
        assertEquals(colour(R.color.greenhd), comment.getCurrentTextColor());
        weight("50", null);
        // 50 kg at the same height gives about 15.82.
        assertEquals("Severely Underweight", text(R.id.BMIcomment));
        assertEquals(colour(R.color.verydarkBlue), comment.getCurrentTextColor());

        // exact boundaries: the first matching range wins
        float m = 70 * 2.54f / 100, sq = m * m;
        // These values sit exactly on the range edges. The expected labels place 16 and 18.5 in
        // Underweight, 25 in healthy, 30 in Overweight, 35 in Moderately obese and 35.5 in
        // Severely obese.
        float[] bmi = {16f, 18.5f, 25f, 30f, 35f, 35.5f};
        String[] says = {"Underweight", "Underweight", "You are Healthy", "Overweight", "Moderately obese", "Severely obese"};
        int[] colours = {R.color.darkBlue, R.color.darkBlue, R.color.greenhd, R.color.yellow, R.color.yellowreddish, R.color.red};
        for (int i = 0; i < bmi.length; i++) {
            float w = bmi[i] * sq;
            // Moves w one float step at a time, for at most 8 steps, until w / sq equals the
            // target exactly, so float rounding cannot push a boundary case into the next range.
            for (int k = 0; w / sq != bmi[i] && k < 8; k++) w = w / sq < bmi[i] ? Math.nextUp(w) : Math.nextDown(w);
            assertEquals(bmi[i], w / sq, 0f);
            // Float.toString prints enough digits for the typed text to parse back to the same
            // float.
            weight(Float.toString(w), null);
            assertEquals(says[i], text(R.id.BMIcomment));
            assertEquals(colour(colours[i]), comment.getCurrentTextColor());
        }
        // Resetting the height alone hides the BMI section, even though the saved weights remain.
        dialog(R.id.addHeight, 0, null, 0, null, R.id.reset);
        assertEquals(View.GONE, shown(R.id.BMIlayout));
    }
}
