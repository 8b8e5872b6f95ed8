package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Runs one day's exercises. One page of the ViewPager is shown per exercise, and the done button
 * switches between exercising and a 15 second rest countdown.
 */
public class WelleTec_ExerciseScreen extends Activity {

    RelativeLayout activity_excercise;
    RelativeLayout restLayout;
    WelleTec_CustomSwipeAdapter customSwipeAdapter;
    ImageView tricepImg;
    /**
     * Kept equal to viewPagerIndex by swipe and swipeReverse, so the title always matches the page
     * shown.
     */
    int count = 0;
    ImageButton excDoneBtn;
    TextView restTimeSecTV;
    // to get selected/passed Day
    int day_no = 0;
    // next exercise string for TTS
    String nextExe;
    // true while the rest period is running
    boolean isResting = false;

    //TTS
    TextToSpeech tts;
    // timer
    CountDownTimer yourCountDownTimer;

    // handlers for seconds and progressbar
    Handler progressHandler = new Handler();
    Runnable runnableProgressbar;
    Handler secondsHandler = new Handler();
    Runnable runnableSeconds;

    TextView title;
    // waveview
    boolean isRunning = false;
    private float timeout = 0f;
    private WelleTec_WaveHelper mWaveHelper;
    private int mBorderColor;
    private int mBorderWidth = 10;
    WelleTec_WaveView magicProgressBar;
    TextView nextExeTV;
    // No Of exercise items
    int no_of_exercise_items = 0;
    // Seconds and Progressbar vars
    int restSecs = 15;
    int timeToCountDownMilis;
    InterstitialAd entryInterstitialAd;
    TextView titleTv;
    ViewPager viewPager;
    int viewPagerIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welletec_activity_excercise);

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        entryInterstitialAd.loadAd(adRequest);

        // geting data from intent extra putExtra extra
        day_no = getIntent().getIntExtra("DAY_NO", 0);

        initViews();
        initViewPager();
        title.setText(WelleTec_AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().get(0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    private void initViewPager() {

        restLayout = (RelativeLayout) findViewById(R.id.restLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleTv = (TextView) findViewById(R.id.titleTv);
        activity_excercise = (RelativeLayout) findViewById(R.id.activity_excercise);
        customSwipeAdapter = new WelleTec_CustomSwipeAdapter(WelleTec_ExerciseScreen.this, day_no);
        viewPager.setAdapter(customSwipeAdapter);
    }

    /**
     * Adds 0.01 to timeout every 150 ms, so a full run takes about 100 ticks, roughly 15 seconds,
     * which matches the rest countdown.
     */
    class ProgressBarRunnable implements Runnable {

        @Override
        public void run() {
            if (timeout < 1) {
                isRunning = true;
                timeout = timeout + .01f;
                runProgressBar();
            } else {
                resetProgressbar();
            }
        }
    }

    /**
     * Re-shows the rest layout and posts the next tick. The chain ends only when timeout reaches 1
     * or the callback is removed.
     */
    private void runProgressBar() {

        restLayout.setVisibility(View.VISIBLE);
        activity_excercise.setBackgroundResource(R.drawable.bg);
        viewPager.setVisibility(View.GONE);
        runnableProgressbar = new ProgressBarRunnable();
        progressHandler.postDelayed(runnableProgressbar, 150);
    }

    /**
     * Ends the rest period and moves on to the next exercise page.
     */
    private void resetProgressbar() {
        // update icon to tick when vieu is done
        changeIconToTick();
        // clears isResting and swaps to the next viewpager view
        isResting = false;
        isRunning = false;
        timeout = 0f;
        // Comment this if you wanna exercise touch screen
        swipe();
        excDoneBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Ticks once per second. restSecs is decremented before the checks, so the first tick shows
     * 14, and the cues fire at 14, 12, 3, 2, 1 and 0.
     */
    class RestCountdownRunnable implements Runnable {

        @Override
        public void run() {

            // On reaching 0 it says "Go" and posts one more tick. That tick sees 0 and resets the
            // counter to 15 instead of counting further.
            if (restSecs != 0) {

                restSecs--;
                restTimeSecTV.setText(String.valueOf(restSecs));

                // speak Rest Time when 14 sec left
                if (restSecs == 14) {
                    speakText("Rest Time");
                    mWaveHelper.start();
                }
                // set next Exercise Name Text & speak at 12 sec
                if (restSecs == 12) {
                    nextExe = customSwipeAdapter.getNextExerciseName(viewPagerIndex);
                    //add nextExerciseName
                    speakText("Next Exercise is" + nextExe);
                    nextExeTV.setText("" + nextExe);
                }
                //countodwn 3 2 1 Counddown while rest time
                if (restSecs == 3) {
                    speakText("Three");
                }
                if (restSecs == 2) {
                    speakText("Two");
                }
                if (restSecs == 1) {
                    speakText("One");
                }
                if (restSecs == 0) {
                    speakText("Go");
                }
                sec_loading();
            } else {
                resetSeconds();
            }
        }
    }

    /**
     * A new runnable is stored on every call, so removeHandlers can only cancel the most recently
     * posted one.
     */
    private void sec_loading() {
        runnableSeconds = new RestCountdownRunnable();
        secondsHandler.postDelayed(runnableSeconds, 1000);
    }

    /**
     * Puts the counter back to its start value. A change here must also change the 14 and 12 cue
     * checks above.
     */
    private void resetSeconds() {
        // reset
        restSecs = 15;
        nextExeTV.setText("");
        restTimeSecTV.setText(String.valueOf(restSecs));
        // wave cancel
        mWaveHelper.cancel();
    }

    private void initViews() {

        // Number of exercises for the day. The done button uses it to decide when to open the
        // congratulations screen.
        no_of_exercise_items = WelleTec_AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().size();

        tricepImg = (ImageView) findViewById(R.id.tricepImg);
        excDoneBtn = (ImageButton) findViewById(R.id.excDoneBtn);
        restTimeSecTV = (TextView) findViewById(R.id.restTimeSecTV);
        title = (TextView) findViewById(R.id.title);

        //waveview
        magicProgressBar = (WelleTec_WaveView) findViewById(R.id.magicProgressBar);
        mBorderColor = Color.parseColor("#E33D63");
        magicProgressBar.setBorder(mBorderWidth, mBorderColor);
        magicProgressBar.setShapeType(WelleTec_WaveView.ShapeType.CIRCLE);
        magicProgressBar.setWaveColor(Color.parseColor("#ED698D"), Color.parseColor("#FC8554"));
        mWaveHelper = new WelleTec_WaveHelper(magicProgressBar);
        // waveview

        nextExeTV = (TextView) findViewById(R.id.nextExeTV);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Bold.ttf");
        nextExeTV.setTypeface(font);

        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener());
        excDoneBtn.setOnClickListener(new DoneButtonClickListener());
    }

    // TTS
    class TtsInitListener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(int status) {
            // The language is only set when initialisation did not fail.
            if (status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.UK);
            }
        }
    }

    /**
     * When the current exercise is not the last, a click with isResting false starts the rest, and a
     * click with isResting true skips it. With 5 items, counts 0 to 3 toggle like this and count 4
     * opens the congratulations screen.
     */
    class DoneButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // if more exercises are here
            if (count < no_of_exercise_items - 1) {

                if (isResting) {
                    activity_excercise.setBackgroundColor(getResources().getColor(R.color.darkgray));
                    restLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    // Pending ticks are removed first, so they can't keep counting on top of the
                    // reset values.
                    removeHandlers();
                    resetSeconds();
                    // reset progressbar when icon is clicked and isResting is true
                    resetProgressbar();
                    changeIconToTick();
                    isResting = false;
                    // Returning here means the interstitial is not shown when rest is skipped.
                    return;
                } else {
                    /* change icon to next on click listener */
                    changeIconToNext();
                    activity_excercise.setBackgroundColor(Color.WHITE);
                    restLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    // call progressbar/loading function when icon is clicked else isResting is false
                    runProgressBar();
                    sec_loading();
                    changeIconToNext();
                    // set isResting  true here
                    isResting = true;
                }
            } else if (count < no_of_exercise_items) {
                gotoCongrats_Activity();
            }
            // Shown on every click that reaches this point, once loaded.
            if (entryInterstitialAd.isLoaded()) {
                entryInterstitialAd.show();
            }
        }

    }

    private void removeHandlers() {
        // remove handler
        progressHandler.removeCallbacks(runnableProgressbar);
        secondsHandler.removeCallbacks(runnableSeconds);
    }

    private void gotoCongrats_Activity() {
        // intent Extra
        Intent myIntent = new Intent(this, WelleTec_CongratulationScreen.class);
        myIntent.putExtra("DAY_NO", day_no);
        startActivity(myIntent);
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

    private void changeIconToNext() {
        excDoneBtn.setBackgroundResource(R.drawable.next_select);
    }

    private void changeIconToTick() {
        /* chnage icon to tick on getting to new value */
        excDoneBtn.setBackgroundResource(R.drawable.done_select);
    }

    private void leftToRightAnim() {
        Intent myIntent = new Intent(this, WelleTec_DayExerciseDetails.class);
        myIntent.putExtra("DAY_NO", day_no);
        startActivity(myIntent);
        overridePendingTransition(R.anim.left_to_right_onback, R.anim.right_to_left_onback);

    }

    /**
     * Back steps to the previous exercise. It leaves for the day details screen only from the
     * first page.
     */
    @Override
    public void onBackPressed() {
        swipeReverse();
    }

    @Override
    protected void onPause() {
        WelleTec_AppPreferences.setScreenState(this, 4);
        // Stops both timers so they don't keep ticking while the screen is not visible; onResume
        // starts a rest's timers again.
        removeHandlers();

        Bundle state = new Bundle();
        state.putInt("DAY_NO", day_no);
        super.onSaveInstanceState(state);

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rest that onPause stopped goes on from where it was.
        if (isResting) {
            runProgressBar();
            sec_loading();
        }
    }

    @Override
    public void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Any button of the dialog leaves for the day details screen; which button was pressed is
     * ignored.
     */
    class BackDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            leftToRightAnim();
        }
    }

    /**
     * Moves the page and count forward together, then shows the title of the new exercise.
     */
    public void swipe() {

        activity_excercise.setBackgroundColor(Color.WHITE);
        restLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // check if swipe is completed
        if (viewPagerIndex < customSwipeAdapter.getCount()) {
            // inc the vars
            viewPagerIndex++;
            // get swipeView getCurrentItem
            viewPager.setCurrentItem(viewPagerIndex);
            // move tag & count to next index
            count++;
            title.setText(WelleTec_AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().get(count));

        }
    }

    /**
     * Stops a running rest, then moves the page and count back together. From the first page it
     * leaves the screen instead.
     */
    public void swipeReverse() {
        activity_excercise.setBackgroundColor(Color.WHITE);
        restLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        removeHandlers();
        resetSeconds();
        changeIconToTick();
        isResting = false;
        isRunning = false;
        timeout = 0f;
        // check if swipe is completed
        if (viewPagerIndex > 0) {
            // dec the vars
            viewPagerIndex--;
            // get swipeView getCurrentItem
            viewPager.setCurrentItem(viewPagerIndex);
            // move tag & count to previous index
            count--;
            title.setText(WelleTec_AppPreferences.getAllExercisesDataOfDay(this).getExeTitle().get(count));
        } else {
            leftToRightAnim();

        }

    }

    /**
     * QUEUE_FLUSH drops anything still queued, so each new cue cuts off the one before it.
     */
    public void speakText(String speakString) {
        tts.speak(speakString, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Same as back press. It takes a View so it has the signature of a layout click handler.
     */
    public void backToParent(View v){
        swipeReverse();
    }
}
