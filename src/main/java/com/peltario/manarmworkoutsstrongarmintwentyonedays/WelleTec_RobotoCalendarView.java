/*
 * Shows one month at a time on a fixed 42-cell grid, using offset, the grid index of day 1, to
 * link the two directions: indexOf turns a date into a cell and dateAt turns a cell back into a
 * date. initializeCalendar sets every cell's text, tag and clickability for a month and must run
 * before any mark call; the constructor does this with the current month. A cell's background and
 * text style come only from applyLook, which combines selectedIndex and todayIndex, while showBar
 * sets the two underline bars separately. The arrows and day taps only notify the listener, so the
 * month changes or a day shows as selected only when the listener calls initializeCalendar or
 * markDayAsSelectedDay.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month calendar built in code: a header with the arrows and "MMMM yyyy", a row of short weekday
 * names (Sunday first) and 6 x 7 day cells. Tags for finding views: "month-title", "left-button",
 * "right-button", "day-N" for the cell of day N of the shown month, and inside a cell
 * "first-underline" / "second-underline" for its two bars.
 */
public class WelleTec_RobotoCalendarView extends LinearLayout {

    public interface RobotoCalendarListener {
        void onDateSelected(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();
    }

    /**
     * Six rows of seven, enough for the widest month: a 31-day month that starts on Saturday has
     * offset 6 and fills cells 6 to 36, reaching the sixth row.
     */
    private static final int CELLS = 42;
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int TODAY_COLOR = Color.parseColor("#DDDDDD");
    private static final int SELECTED_COLOR = Color.parseColor("#E33D63");

    private RobotoCalendarListener listener;
    private TextView monthTitle;
    private LinearLayout[] cells = new LinearLayout[CELLS];
    private TextView[] dayTexts = new TextView[CELLS];
    private View[] firstBars = new View[CELLS];
    private View[] secondBars = new View[CELLS];
    /**
     * Midnight on day 1 of the shown month. indexOf compares only its year and month, and dateAt
     * clones it and sets the day.
     */
    private Calendar shownMonth;
    // index of the first day of the shown month in the grid
    private int offset;
    /**
     * Taken from getActualMaximum, so February gives 28 or 29.
     */
    private int daysInMonth;
    /**
     * The last date passed to markDayAsCurrentDay, kept so that initializeCalendar can mark it
     * again after a month change.
     */
    private Date currentDay;
    /**
     * -1 while today's date is outside the shown month or not yet set; otherwise the grid index
     * that applyLook checks.
     */
    private int todayIndex = -1;
    private int selectedIndex = -1;

    public WelleTec_RobotoCalendarView(Context context) {
        this(context, null);
    }

    public WelleTec_RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews();
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel: at density 2.75, dp(3) = (int)
     * (8.25 + 0.5) = 8.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void buildViews() {
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        monthTitle = newText(null);
        monthTitle.setTag("month-title");
        monthTitle.setTextSize(18);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(newArrow("<", "left-button", true));
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(newArrow(">", "right-button", false));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // getShortWeekdays is indexed by the Calendar constants and leaves index 0 empty, so the
        // loop runs from SUNDAY (1) to SATURDAY (7) and the row's children 0 to 6 hold Sunday to
        // Saturday.
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        LinearLayout weekRow = newRow();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            weekRow.addView(newText(weekdays[d]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout row = null;
        for (int i = 0; i < CELLS; i++) {
            // Every seventh cell starts a new row, which newRow also appends to this layout. The
            // children are therefore the header, the weekday row and then six week rows, with cell
            // i in row i / 7 and column i % 7.
            if (i % 7 == 0) {
                row = newRow();
            }
            // The listener reads the date when it is tapped, so it stays right after
            // initializeCalendar switches the month.
            final int index = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, dp(4), 0, dp(4));
            TextView text = newText(null);
            cell.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            firstBars[i] = newBar(cell, "first-underline");
            secondBars[i] = newBar(cell, "second-underline");
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date date = dateAt(index);
                    // Cells outside the month return a null date and are ignored here.
                    // initializeCalendar also makes them unclickable.
                    if (date != null && listener != null) {
                        listener.onDateSelected(date);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cells[i] = cell;
            dayTexts[i] = text;
        }
        // This must come last because initializeCalendar writes into monthTitle and every entry of
        // the cell arrays. currentDay is still null at this point, so no cell is marked as today
        // yet.
        initializeCalendar(Calendar.getInstance(Locale.getDefault()));
    }

    private Button newArrow(String text, String tag, final boolean isLeft) {
        Button arrow = new Button(getContext());
        arrow.setText(text);
        arrow.setTag(tag);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (isLeft) {
                    listener.onLeftButtonClick();
                } else {
                    listener.onRightButtonClick();
                }
            }
        });
        return arrow;
    }

    private TextView newText(String value) {
        TextView text = new TextView(getContext());
        text.setText(value);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(TEXT_COLOR);
        return text;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Bars start INVISIBLE rather than GONE, so each keeps its 3 dp slot and all cells have the
     * same height whether or not an underline shows.
     */
    private View newBar(LinearLayout cell, String tag) {
        View bar = new View(getContext());
        bar.setTag(tag);
        bar.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(dp(16), dp(3));
        params.topMargin = dp(2);
        cell.addView(bar, params);
        return bar;
    }

    public void setRobotoCalendarListener(RobotoCalendarListener robotoCalendarListener) {
        listener = robotoCalendarListener;
    }

    /**
     * Shows the month of the given calendar. Selection and underlines are cleared; the current
     * day stays marked when it falls in this month.
     */
    public void initializeCalendar(Calendar calendar) {
        // The work is done on a clone so the caller's Calendar is not changed; set then moves the
        // clone to 00:00:00 on day 1.
        shownMonth = (Calendar) calendar.clone();
        shownMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        shownMonth.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so offset is 0 to 6. For example, a
        // month that starts on Wednesday (4) gets offset 3, which puts day 1 in cell 3.
        offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        for (int i = 0; i < CELLS; i++) {
            // With offset 3, cell 0 gives day -2 and is left blank, while cell 3 gives day 1.
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= daysInMonth;
            dayTexts[i].setText(inMonth ? String.valueOf(day) : "");
            // Only cells inside the month carry a "day-N" tag. Padding cells get null, so
            // findViewWithTag cannot match them.
            cells[i].setTag(inMonth ? "day-" + day : null);
            cells[i].setClickable(inMonth);
            // The same bars are reused for the new month, so every underline is cleared here and
            // callers must apply them again.
            firstBars[i].setVisibility(View.INVISIBLE);
            secondBars[i].setVisibility(View.INVISIBLE);
        }
        selectedIndex = -1;
        // todayIndex is recomputed from the remembered date, so returning to today's month marks
        // it again.
        todayIndex = currentDay == null ? -1 : indexOf(currentDay);
        // Every cell is restyled because selectedIndex was reset and todayIndex may have moved or
        // left the grid.
        for (int i = 0; i < CELLS; i++) {
            applyLook(i);
        }
    }

    /**
     * The old cell is restyled first so it loses the today background. A date outside the shown
     * month sets todayIndex to -1, but currentDay still remembers it for later months.
     */
    public void markDayAsCurrentDay(Date date) {
        currentDay = date;
        int old = todayIndex;
        todayIndex = indexOf(date);
        if (old >= 0) {
            applyLook(old);
        }
        if (todayIndex >= 0) {
            applyLook(todayIndex);
        }
    }

    /**
     * A date outside the shown month is ignored and the current selection stays. Otherwise only
     * the old and the new cell are restyled.
     */
    public void markDayAsSelectedDay(Date date) {
        int index = indexOf(date);
        int old = selectedIndex;
        if (index < 0) {
            return;
        }
        selectedIndex = index;
        if (old >= 0) {
            applyLook(old);
        }
        applyLook(index);
    }

    public void markFirstUnderlineWithStyle(int colourRes, Date date) {
        showBar(firstBars, colourRes, date);
    }

    public void markSecondUnderlineWithStyle(int colourRes, Date date) {
        showBar(secondBars, colourRes, date);
    }

    /**
     * colourRes is a colour resource id, resolved here into a colour. Dates outside the shown
     * month are skipped.
     */
    private void showBar(View[] bars, int colourRes, Date date) {
        int index = indexOf(date);
        if (index < 0) {
            return;
        }
        bars[index].setBackgroundColor(getResources().getColor(colourRes));
        bars[index].setVisibility(View.VISIBLE);
    }

    /** Grid index of the date, or -1 when it is not in the shown month. */
    private int indexOf(Date date) {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTime(date);
        if (c.get(Calendar.YEAR) != shownMonth.get(Calendar.YEAR)
                || c.get(Calendar.MONTH) != shownMonth.get(Calendar.MONTH)) {
            return -1;
        }
        // Only year, month and day count, so any time on a given date maps to the same cell; with
        // offset 3, the 10th maps to cell 12.
        return offset + c.get(Calendar.DAY_OF_MONTH) - 1;
    }

    private Date dateAt(int index) {
        int day = index - offset + 1;
        if (day < 1 || day > daysInMonth) {
            return null;
        }
        // The clone keeps shownMonth's midnight time, so the listener receives 00:00:00.000 of the
        // tapped day.
        Calendar c = (Calendar) shownMonth.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    /**
     * Selection wins over today for the background: a cell that is both gets the selected colour
     * and white text. It still uses the bold face, because the typeface depends on today alone.
     */
    private void applyLook(int index) {
        boolean selected = index == selectedIndex;
        boolean today = index == todayIndex;
        cells[index].setBackgroundColor(selected ? SELECTED_COLOR : today ? TODAY_COLOR : Color.TRANSPARENT);
        dayTexts[index].setTextColor(selected ? Color.WHITE : TEXT_COLOR);
        dayTexts[index].setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
