/*
 * Shows the 21-day dashboard of one workout plan. It loads a full-screen ad, binds the day circles
 * and done markers, and reveals one marker for each day finished, using the count kept by
 * WelleTec_AppPreferences. Every day request goes through gotoDayActivity, which compares the
 * requested day with that count and either opens WelleTec_DayExerciseDetails with selectedBtn as
 * DAY_NO or shows a popup message. Both the cached completed_days and the stored count are
 * consulted, so a write to the stored count must be followed by a re-read. Reset asks for
 * confirmation, stores 0 and clears the grid, and leaving the screen goes through
 * WelleTec_StackManager.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WelleTec_DashBoardScreen extends Activity {

    /**
     * Day circles 1 to 21; resetDaysBtns gives each one the plain circle background and removes
     * its image.
     */
    ImageButton btnDay1, btnDay2, btnDay3, btnDay4, btnDay5, btnDay6, btnDay7, btnDay8, btnDay9, btnDay10, btnDay11, btnDay12, btnDay13, btnDay14, btnDay15, btnDay16, btnDay17, btnDay18, btnDay19, btnDay20, btnDay21;

    /**
     * title shows the plan name chosen in setTitleText; dayN_TV holds the number written on circle
     * N when the grid is reset.
     */
    TextView title, day1_TV, day2_TV, day3_TV, day4_TV, day5_TV, day6_TV, day7_TV, day8_TV, day9_TV, day10_TV, day11_TV, day12_TV, day13_TV, day14_TV, day15_TV, day16_TV, day17_TV, day18_TV, day19_TV, day20_TV, day21_TV;
    ImageButton btnStart;
    /**
     * Completed-day count cached from preferences in onCreate and again after a reset;
     * gotoDayActivity reads both this copy and the stored value, so the two should be kept in
     * step.
     */
    int completed_days;
    /**
     * Day number handed to the exercise screen as DAY_NO; DayClicked, startExe and the day-0
     * branch of gotoDayActivity write it before rightToLeftAnim reads it, and it starts at 0.
     */
    int selectedBtn =0;
    /**
     * The most recent popup window; each popup call replaces it, and the cancel label of a popup
     * dismisses whichever window is stored here at that moment.
     */
    PopupWindow pwindo;
    /**
     * Interstitial created and loaded in onCreate, and shown by startExe only if it has finished
     * loading by then.
     */
    InterstitialAd entryInterstitialAd;
    /**
     * Done markers for days 1 to 21, bound to ids done_Day1 to done_Day21; setCompletedDay_Btn
     * makes them visible and resetDaysBtns hides them.
     */
    ImageButton dayDay1, dayDay2, dayDay3, dayDay4, dayDay5, dayDay6, dayDay7, dayDay8, dayDay9, dayDay10, dayDay11,
            dayDay12, dayDay13, dayDay14, dayDay15, dayDay16, dayDay17, dayDay18, dayDay19, dayDay20, dayDay21;

    /**
     * Sets up in a fixed order: layout, ad load, view binding, then the progress display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews looks up any view, or every lookup returns
        // null.
        setContentView(R.layout.welletec_activity_dashboard);

        // Create an ad.
        entryInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; loading is asynchronous, so the ad may
        // still be loading when the user taps start.
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        entryInterstitialAd.loadAd(adRequest);
        // Views are bound before progress is applied, because setCompletedDaysBtns dereferences
        // the marker fields.
        initViews();

        completed_days = WelleTec_AppPreferences.getCompletedDays(this);
        // With a count of 0 nothing is changed, so circles and markers keep what the layout
        // defines; a stored count of 4, for example, reveals markers 1 to 4.
        if (completed_days > 0) {
            setCompletedDaysBtns();
        }
    }

    /**
     * Reveals the done markers of days 1 to N, where N is the count read again from preferences
     * rather than the cached field. Each case repeats the one before it plus the next day, so the
     * markers are cumulative: case 3 shows days 1, 2 and 3. It only turns markers on, so a smaller
     * count after a larger one leaves the extra markers showing until resetDaysBtns hides them.
     */
    private void setCompletedDaysBtns() {

        switch (WelleTec_AppPreferences.getCompletedDays(this)) {
            // A stored count of 0 resets the grid, but resetDaysBtns acts only when the cached
            // completed_days is also 0, so the field has to be refreshed before this call, as
            // resetDays does.
            case 0:
                resetDaysBtns(completed_days);
                break;
            case 1:
                setCompletedDay_Btn(dayDay1, day1_TV);
                break;
            case 2:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                break;
            case 3:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                break;
            case 4:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                break;
            case 5:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                break;
            case 6:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                break;
            case 7:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                break;
            case 8:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                break;
            case 9:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                break;
            case 10:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                break;
            case 11:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                break;
            case 12:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                break;
            case 13:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                break;
            case 14:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                break;
            case 15:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                break;
            case 16:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                setCompletedDay_Btn(dayDay16, day16_TV);
                break;
            case 17:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                setCompletedDay_Btn(dayDay16, day16_TV);
                setCompletedDay_Btn(dayDay17, day17_TV);
                break;
            case 18:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                setCompletedDay_Btn(dayDay16, day16_TV);
                setCompletedDay_Btn(dayDay17, day17_TV);
                setCompletedDay_Btn(dayDay18, day18_TV);
                break;
            case 19:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                setCompletedDay_Btn(dayDay16, day16_TV);
                setCompletedDay_Btn(dayDay17, day17_TV);
                setCompletedDay_Btn(dayDay18, day18_TV);
                setCompletedDay_Btn(dayDay19, day19_TV);
                break;
            case 20:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                setCompletedDay_Btn(dayDay16, day16_TV);
                setCompletedDay_Btn(dayDay17, day17_TV);
                setCompletedDay_Btn(dayDay18, day18_TV);
                setCompletedDay_Btn(dayDay19, day19_TV);
                setCompletedDay_Btn(dayDay20, day20_TV);
                break;
            // The last day of the plan: every one of the 21 markers is shown.
            case 21:
                setCompletedDay_Btn(dayDay1, day1_TV);
                setCompletedDay_Btn(dayDay2, day2_TV);
                setCompletedDay_Btn(dayDay3, day3_TV);
                setCompletedDay_Btn(dayDay4, day4_TV);
                setCompletedDay_Btn(dayDay5, day5_TV);
                setCompletedDay_Btn(dayDay6, day6_TV);
                setCompletedDay_Btn(dayDay7, day7_TV);
                setCompletedDay_Btn(dayDay8, day8_TV);
                setCompletedDay_Btn(dayDay9, day9_TV);
                setCompletedDay_Btn(dayDay10, day10_TV);
                setCompletedDay_Btn(dayDay11, day11_TV);
                setCompletedDay_Btn(dayDay12, day12_TV);
                setCompletedDay_Btn(dayDay13, day13_TV);
                setCompletedDay_Btn(dayDay14, day14_TV);
                setCompletedDay_Btn(dayDay15, day15_TV);
                setCompletedDay_Btn(dayDay16, day16_TV);
                setCompletedDay_Btn(dayDay17, day17_TV);
                setCompletedDay_Btn(dayDay18, day18_TV);
                setCompletedDay_Btn(dayDay19, day19_TV);
                setCompletedDay_Btn(dayDay20, day20_TV);
                setCompletedDay_Btn(dayDay21, day21_TV);
                break;

            // Counts below 0 or above 21 change nothing on screen.
            default:
                break;
        }
    }

    /**
     * Acts only when the argument is exactly 0; any other value leaves every day circle untouched.
     * For all 21 days it restores the plain circle background, clears the image, writes the day
     * number as text and hides the done marker.
     */
    private void resetDaysBtns(int completedDay_No) {

        if (completedDay_No == 0) {
            btnDay1.setBackgroundResource(R.drawable.circle_bg);
            btnDay1.setImageDrawable(null);
            day1_TV.setText("1");

            btnDay2.setBackgroundResource(R.drawable.circle_bg);
            btnDay2.setImageDrawable(null);
            day2_TV.setText("2");

            btnDay3.setBackgroundResource(R.drawable.circle_bg);
            btnDay3.setImageDrawable(null);
            day3_TV.setText("3");

            btnDay4.setBackgroundResource(R.drawable.circle_bg);
            btnDay4.setImageDrawable(null);
            day4_TV.setText("4");

            btnDay5.setBackgroundResource(R.drawable.circle_bg);
            btnDay5.setImageDrawable(null);
            day5_TV.setText("5");

            btnDay6.setBackgroundResource(R.drawable.circle_bg);
            btnDay6.setImageDrawable(null);
            day6_TV.setText("6");

            btnDay7.setBackgroundResource(R.drawable.circle_bg);
            btnDay7.setImageDrawable(null);
            day7_TV.setText("7");

            btnDay8.setBackgroundResource(R.drawable.circle_bg);
            btnDay8.setImageDrawable(null);
            day8_TV.setText("8");

            btnDay9.setBackgroundResource(R.drawable.circle_bg);
            btnDay9.setImageDrawable(null);
            day9_TV.setText("9");

            btnDay10.setBackgroundResource(R.drawable.circle_bg);
            btnDay10.setImageDrawable(null);
            day10_TV.setText("10");

            btnDay11.setBackgroundResource(R.drawable.circle_bg);
            btnDay11.setImageDrawable(null);
            day11_TV.setText("11");

            btnDay12.setBackgroundResource(R.drawable.circle_bg);
            btnDay12.setImageDrawable(null);
            day12_TV.setText("12");

            btnDay13.setBackgroundResource(R.drawable.circle_bg);
            btnDay13.setImageDrawable(null);
            day13_TV.setText("13");

            btnDay14.setBackgroundResource(R.drawable.circle_bg);
            btnDay14.setImageDrawable(null);
            day14_TV.setText("14");

            btnDay15.setBackgroundResource(R.drawable.circle_bg);
            btnDay15.setImageDrawable(null);
            day15_TV.setText("15");

            btnDay16.setBackgroundResource(R.drawable.circle_bg);
            btnDay16.setImageDrawable(null);
            day16_TV.setText("16");

            btnDay17.setBackgroundResource(R.drawable.circle_bg);
            btnDay17.setImageDrawable(null);
            day17_TV.setText("17");

            btnDay18.setBackgroundResource(R.drawable.circle_bg);
            btnDay18.setImageDrawable(null);
            day18_TV.setText("18");

            btnDay19.setBackgroundResource(R.drawable.circle_bg);
            btnDay19.setImageDrawable(null);
            day19_TV.setText("19");

            btnDay20.setBackgroundResource(R.drawable.circle_bg);
            btnDay20.setImageDrawable(null);
            day20_TV.setText("20");

            btnDay21.setBackgroundResource(R.drawable.circle_bg);
            btnDay21.setImageDrawable(null);
            day21_TV.setText("21");

            // Hides the done markers by building each id name from done_Day plus the day number
            // and resolving it at run time, which reaches the same 21 views held in dayDay1 to
            // dayDay21.
            for (int i = 1; i <= 21; i++)
                findViewById(getResources().getIdentifier("done_Day" + i, "id", getPackageName())).setVisibility(View.INVISIBLE);
        }

    }

    // Marks a day as done by showing its check button
    private void setCompletedDay_Btn(ImageButton btn, TextView dayTV) {

        // Shows the marker; only resetDaysBtns hides the markers again.
        btn.setVisibility(View.VISIBLE);

    }

    /**
     * Binds every view field from the inflated layout, wires the reset button and sets the
     * heading. onCreate must call it after setContentView and before any method that touches these
     * fields. Circle fields map to the btnDay ids, marker fields to the done_Day ids and text
     * fields to the dayN_TV ids.
     */
    private void initViews() {
        // main is the anchor that popup passes to showAtLocation, so no popup can be shown before
        // this binding runs.
        main = (LinearLayout) findViewById(R.id.activity_main);
        btnDay1 = (ImageButton) findViewById(R.id.btnDay1);
        btnDay2 = (ImageButton) findViewById(R.id.btnDay2);
        btnDay3 = (ImageButton) findViewById(R.id.btnDay3);
        btnDay4 = (ImageButton) findViewById(R.id.btnDay4);
        btnDay5 = (ImageButton) findViewById(R.id.btnDay5);
        btnDay6 = (ImageButton) findViewById(R.id.btnDay6);
        btnDay7 = (ImageButton) findViewById(R.id.btnDay7);
        btnDay8 = (ImageButton) findViewById(R.id.btnDay8);
        btnDay9 = (ImageButton) findViewById(R.id.btnDay9);
        btnDay10 = (ImageButton) findViewById(R.id.btnDay10);
        btnDay11 = (ImageButton) findViewById(R.id.btnDay11);
        btnDay12 = (ImageButton) findViewById(R.id.btnDay12);
        btnDay13 = (ImageButton) findViewById(R.id.btnDay13);
        btnDay14 = (ImageButton) findViewById(R.id.btnDay14);
        btnDay15 = (ImageButton) findViewById(R.id.btnDay15);
        btnDay16 = (ImageButton) findViewById(R.id.btnDay16);
        btnDay17 = (ImageButton) findViewById(R.id.btnDay17);
        btnDay18 = (ImageButton) findViewById(R.id.btnDay18);
        btnDay19 = (ImageButton) findViewById(R.id.btnDay19);
        btnDay20 = (ImageButton) findViewById(R.id.btnDay20);
        btnDay21 = (ImageButton) findViewById(R.id.btnDay21);
        dayDay1 = (ImageButton) findViewById(R.id.done_Day1);
        dayDay2 = (ImageButton) findViewById(R.id.done_Day2);
        dayDay3 = (ImageButton) findViewById(R.id.done_Day3);
        dayDay4 = (ImageButton) findViewById(R.id.done_Day4);
        dayDay5 = (ImageButton) findViewById(R.id.done_Day5);
        dayDay6 = (ImageButton) findViewById(R.id.done_Day6);
        dayDay7 = (ImageButton) findViewById(R.id.done_Day7);
        dayDay8 = (ImageButton) findViewById(R.id.done_Day8);
        dayDay9 = (ImageButton) findViewById(R.id.done_Day9);
        dayDay10 = (ImageButton) findViewById(R.id.done_Day10);
        dayDay11 = (ImageButton) findViewById(R.id.done_Day11);
        dayDay12 = (ImageButton) findViewById(R.id.done_Day12);
        dayDay13 = (ImageButton) findViewById(R.id.done_Day13);
        dayDay14 = (ImageButton) findViewById(R.id.done_Day14);
        dayDay15 = (ImageButton) findViewById(R.id.done_Day15);
        dayDay16 = (ImageButton) findViewById(R.id.done_Day16);
        dayDay17 = (ImageButton) findViewById(R.id.done_Day17);
        dayDay18 = (ImageButton) findViewById(R.id.done_Day18);
        dayDay19 = (ImageButton) findViewById(R.id.done_Day19);
        dayDay20 = (ImageButton) findViewById(R.id.done_Day20);
        dayDay21 = (ImageButton) findViewById(R.id.done_Day21);

        btnStart = (ImageButton) findViewById(R.id.btnStart);
        day1_TV = (TextView) findViewById(R.id.day1_TV);
        day2_TV = (TextView) findViewById(R.id.day2_TV);
        day3_TV = (TextView) findViewById(R.id.day3_TV);
        day4_TV = (TextView) findViewById(R.id.day4_TV);
        day5_TV = (TextView) findViewById(R.id.day5_TV);
        day6_TV = (TextView) findViewById(R.id.day6_TV);
        day7_TV = (TextView) findViewById(R.id.day7_TV);
        day8_TV = (TextView) findViewById(R.id.day8_TV);
        day9_TV = (TextView) findViewById(R.id.day9_TV);
        day10_TV = (TextView) findViewById(R.id.day10_TV);
        day11_TV = (TextView) findViewById(R.id.day11_TV);
        day12_TV = (TextView) findViewById(R.id.day12_TV);
        day13_TV = (TextView) findViewById(R.id.day13_TV);
        day14_TV = (TextView) findViewById(R.id.day14_TV);
        day15_TV = (TextView) findViewById(R.id.day15_TV);
        day16_TV = (TextView) findViewById(R.id.day16_TV);
        day17_TV = (TextView) findViewById(R.id.day17_TV);
        day18_TV = (TextView) findViewById(R.id.day18_TV);
        day19_TV = (TextView) findViewById(R.id.day19_TV);
        day20_TV = (TextView) findViewById(R.id.day20_TV);
        day21_TV = (TextView) findViewById(R.id.day21_TV);
        title = (TextView) findViewById(R.id.title);
        // The reset button only opens a confirmation dialog through ResetData; nothing is cleared
        // until OK is pressed.
        findViewById(R.id.resetBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetData();
            }
        });
        // Runs last because it writes to title, which is bound just above.
        setTitleText();


    }

    /**
     * Names the plan from the exercise booster value in preferences. The case labels are
     * WelleTec_Constants fields, so each must be a compile-time constant and all must differ, or
     * the switch does not compile.
     */
    private void setTitleText() {

        switch (WelleTec_AppPreferences.getExerciseBooster(this)) {
            case WelleTec_Constants.E1:
                title.setText("Easy Plan 1");
                break;
            case WelleTec_Constants.E2:
                title.setText("Easy Plan 2");
                break;
            case WelleTec_Constants.M1:
                title.setText("Medium Plan 1");
                break;
            case WelleTec_Constants.M2:
                title.setText("Medium Plan 2");
                break;
            case WelleTec_Constants.H1:
                title.setText("Hard Plan 1");
                break;
            case WelleTec_Constants.H2:
                title.setText("Hard Plan 2");
                break;
            case WelleTec_Constants.EX1:
                title.setText("Expert Plan 1");
                break;
            case WelleTec_Constants.EX2:
                title.setText("Expert Plan 2");
                break;

            // Any value that matches none of the eight plans leaves the heading empty.
            default:
                title.setText("");
                break;
        }
    }


    /**
     * Decides whether the requested day may open. Day N opens when N is at most the stored count
     * plus 1, so finished days can be replayed and only the next unfinished one is new: with 5
     * days stored, days 6 and 3 open, while day 7 gets the previous-days popup. A dayNo of 0 sends
     * the cached count itself, and 22 or more shows the plan-finished popup. Opening always sends
     * selectedBtn, not dayNo, so callers set selectedBtn first.
     */
    private void gotoDayActivity(int dayNo) {

        // First-day shortcut: with nothing cached as done, day 1 opens directly without reading
        // preferences.
        if (completed_days == 0 && dayNo == 1 && dayNo < 22) {
            rightToLeftAnim();
        } else if (dayNo > (WelleTec_AppPreferences.getCompletedDays(this) + 1) && dayNo < 22) {
            popup("Please Complete All the Previous Days");
        } else if (dayNo == 0) {
            // At 21 there is no day left to open, so only the message appears.
            if (completed_days == 21) {
                popup("All Days are Completed");
            } else {
                // selectedBtn becomes the cached count itself, for example 5 after five finished
                // days, before the screen opens.
                selectedBtn = completed_days;
                rightToLeftAnim();
            }
        } else if (dayNo < 22) {
            rightToLeftAnim();
        } else {
            popup("challenges completed. Goto next plan");
        }

    }


    /**
     * The default back handling runs first, then leftToRightAnim routes to the home screen with
     * the back transition and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        leftToRightAnim();
    }

    /**
     * Hands navigation to WelleTec_StackManager.gotoHomeActivity, then applies the reverse slide
     * and finishes this screen.
     */
    private void leftToRightAnim() {
        WelleTec_StackManager.gotoHomeActivity(this);
        overridePendingTransition(R.anim.left_to_right_onback, R.anim.right_to_left_onback);
        finish();
    }

    /**
     * Opens WelleTec_DayExerciseDetails for the day in selectedBtn and finishes the dashboard, so
     * going back from that screen cannot return to this instance. The transition override comes
     * after the start and finish calls so that it applies to this switch.
     */
    private void rightToLeftAnim() {
        Intent myIntent = new Intent(this, WelleTec_DayExerciseDetails.class);
        // The key DAY_NO carries the day number as an int extra.
        myIntent.putExtra("DAY_NO", selectedBtn);
        startActivity(myIntent);
        finish();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

    /**
     * Public route to the same home exit as back, but without calling super.onBackPressed.
     */
    public void backToParent() {
        leftToRightAnim();
    }

    /**
     * Public entry point for reset; it only asks for confirmation first.
     */
    public void ResetData() {
        confirmResetDays();
    }

    /**
     * Builds a two-button dialog: OK runs resetDays, while Cancel has no listener, so it just
     * closes the dialog and keeps the progress.
     */
    private void confirmResetDays() {
        new AlertDialog.Builder(this)
                .setTitle("Reset")
                .setMessage("Reset the completed days of this plan?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetDays();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Clears progress. The count is written as 0 first and then read back into completed_days, so
     * the case-0 path of setCompletedDaysBtns sees both values at 0 and resets the grid. The
     * direct resetDaysBtns(0) afterwards restores the circles and hides the markers even if the
     * value read back is not 0.
     */
    private void resetDays() {
        WelleTec_AppPreferences.setCompletedDays(this, 0);
        WelleTec_ShowToast.showText(this, "Days are reset for Full Body Workout");
        // Re-read after the write so the cached copy matches the stored 0 before
        // setCompletedDaysBtns runs.
        completed_days = WelleTec_AppPreferences.getCompletedDays(this);
        setCompletedDaysBtns();
        resetDaysBtns(0);
    }

    /**
     * Reads the day number from the tapped view's tag, so each day view's tag must hold a decimal
     * integer; a tag of "4" asks for day 4. A missing tag throws NullPointerException, and
     * non-numeric text throws NumberFormatException. Its public void (View) signature is the form
     * a layout onClick attribute requires.
     */
    public void DayClicked(View v) {
        selectedBtn = Integer.parseInt(v.getTag().toString());
        gotoDayActivity(selectedBtn);
    }

    public void startExe(View v) {
        // Asks for the day after the stored count: 8 after seven finished days, or 22 after all
        // 21, which only shows the plan-finished popup.
        selectedBtn = WelleTec_AppPreferences.getCompletedDays(this) + 1;
        gotoDayActivity(selectedBtn);
        // The interstitial is shown only if its asynchronous load from onCreate has finished;
        // otherwise nothing is shown and no new load is requested here.
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

    /**
     * Shows msg in a full-screen popup built from welletec_popup_show and anchored at the centre
     * of main; its cancel view closes it. Each call builds a new window and replaces pwindo,
     * cancel and done.
     */
    protected void popup(String msg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout attributes are not applied; the popup
        // size is set next instead.
        View layout = inflater.inflate(R.layout.welletec_popup_show,
                null);
        // Matches the parent size in both directions and is focusable, so it takes key and touch
        // input while open.
        pwindo = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                true);
        pwindo.setContentView(layout);

        // A transparent background keeps the parts the popup layout does not paint see-through, so
        // the dashboard stays visible behind the message.
        pwindo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pwindo.setOutsideTouchable(true);
        // showAtLocation uses main's window, so main must be bound and attached to the screen,
        // which holds once onCreate has run.
        pwindo.showAtLocation(main, Gravity.CENTER, 0, 0);
        cancel = (TextView) layout.findViewById(R.id.cancel);
        // done holds the txt_show view, which displays msg.
        done = (TextView) layout.findViewById(R.id.txt_show);
        done.setText(msg);
        // The font is loaded from assets on every call; if fonts/Nunito-Bold.ttf is missing,
        // createFromAsset throws.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Bold.ttf");
        done.setTypeface(font);

        // Dismisses through the pwindo field, which by then points to the newest popup.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pwindo.dismiss();
            }
        });
    }

    /**
     * Views of the last popup shown, reassigned by every popup call.
     */
    TextView cancel, done;
    /**
     * Root LinearLayout activity_main, bound in initViews and used as the popup anchor.
     */
    LinearLayout main;

}
