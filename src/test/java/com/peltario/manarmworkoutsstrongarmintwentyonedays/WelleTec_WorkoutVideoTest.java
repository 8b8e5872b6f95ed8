/*
 * Walks the workout and tutorial screens on a clock the test moves by hand: frames are paused
 * before each test, and idle advances the looper in 10 ms steps so timed posts, countdown ticks
 * and animator frames run in order. follow and daySentTo read the intent an activity just started,
 * page finds a pager page by its counter text, and waveDrawn lays the window out and samples one
 * pixel of the wave view. Three tests start from workoutOfDay1, which goes through the day-one
 * details screen; the first goes all the way from home.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** J6 workout and J7 tutorial video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelleTec_WorkoutVideoTest {

    /** Frames follow the clock, so the wave animator moves with idle() instead of running to its end at once. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The day number sent by the next activity started from `from`, which must be cls. */
    private static int daySentTo(Activity from, Class<?> cls) {
        // Null here, if nothing was started, fails at the next line; a missing DAY_NO comes back
        // as 0.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i.getIntExtra("DAY_NO", 0);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup runs create, start and resume, then 50 ms of idling lets posted start-up work run.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle(50);
        return a;
    }

    /** Advances the clock in 10 ms steps, so chained posts and frames run in order. */
    private static void idle(long ms) {
        // A length that is not a multiple of 10 rounds up: idle(15) runs steps at 0 and 10, 20 ms
        // in all.
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Idles in short steps until the rest counter shows s (at most 20 s). */
    private static void tickTo(Activity a, String s) {
        // 2000 tries of 10 ms bound the wait at 20 s; if the text never matches, the assertion
        // below reports what was shown.
        for (int k = 0; k < 2000 && !text(a, R.id.restTimeSecTV).equals(s); k++) {
            idle(10);
        }
        assertEquals(s, text(a, R.id.restTimeSecTV));
    }

    /** The page of exercise n (1-based) in the pager. */
    private static View page(WelleTec_ExerciseScreen a, int n) {
        ViewGroup pager = a.findViewById(R.id.viewPager);
        // Only pages the pager has already created are children, and their order need not be page
        // order, so the page is found by its counter prefix: n = 2 matches "2/4".
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.exerciseCount).startsWith(n + "/")) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + n);
    }

    /** Day 1's data saved by its details screen, then the workout started with it. */
    private static ActivityController<WelleTec_ExerciseScreen> workoutOfDay1() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WelleTec_DayExerciseDetails.class);
        Activity a = Robolectric.buildActivity(WelleTec_DayExerciseDetails.class, i.putExtra("DAY_NO", 1)).setup().get();
        a.findViewById(R.id.goBtn).performClick();
        // The controller is returned so a test can pause, resume and destroy the screen.
        ActivityController<WelleTec_ExerciseScreen> c = Robolectric.buildActivity(WelleTec_ExerciseScreen.class,
                Shadows.shadowOf(a).getNextStartedActivity()).setup();
        idle(50);
        return c;
    }

    /** Front wave colour at the lower middle of the wave view, drawn after a layout. */
    private static boolean waveDrawn(WelleTec_ExerciseScreen a) {
        View root = a.getWindow().getDecorView();
        // Without an explicit layout the wave view may have no size, and createBitmap rejects a
        // zero width or height.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View wave = a.findViewById(R.id.magicProgressBar);
        Bitmap b = Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888);
        wave.draw(new Canvas(b));
        // An exact colour match at half width and four fifths of the height; a blended edge pixel
        // would read as not drawn.
        return b.getPixel(wave.getWidth() / 2, wave.getHeight() * 4 / 5) == Color.parseColor("#FC8554");
    }

    @Test
    public void workoutFromAppStartRestsAndMovesOn() throws Exception {
        WelleTec_MainActivity home = Robolectric.setupActivity(WelleTec_MainActivity.class);
        idle(50);
        home.findViewById(R.id.lay2).performClick();
        WelleTec_DashBoardScreen dash = follow(home, WelleTec_DashBoardScreen.class);
        dash.findViewById(R.id.btnDay1).performClick();
        WelleTec_DayExerciseDetails details = follow(dash, WelleTec_DayExerciseDetails.class);
        details.findViewById(R.id.goBtn).performClick();
        WelleTec_ExerciseScreen a = follow(details, WelleTec_ExerciseScreen.class);

        View p1 = page(a, 1);
        assertEquals("1/4", text(p1, R.id.exerciseCount));
        assertEquals("25s  Hammer Curl", text(p1, R.id.exeName));
        assertEquals(WelleTec_ExerciseData.description[0], text(p1, R.id.exeDesc));
        assertEquals("Hammer Curl", text(a, R.id.title));
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) p1.findViewById(R.id.tricepImg)).getDrawable();
        // One animation frame per file in the first exercise's asset folder.
        assertEquals(a.getAssets().list(WelleTec_ExerciseData.imgurl[0]).length, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        // Page 2 is already created as the neighbour of page 1.
        assertEquals("15  Dip", text(page(a, 2), R.id.exeName));

        WelleTec_WaveView wave = a.findViewById(R.id.magicProgressBar);
        View rest = a.findViewById(R.id.restLayout);
        // Done on an exercise that has a next one starts a 15 s rest, and the rest layout replaces
        // the pager.
        a.findViewById(R.id.excDoneBtn).performClick();
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.viewPager).getVisibility());
        assertEquals("15", text(a, R.id.restTimeSecTV));
        // Before the first tick the wave shows no front colour at the sample point.
        assertTrue(!waveDrawn(a));
        tickTo(a, "14");
        float shift = wave.getWaveShiftRatio();
        assertTrue(waveDrawn(a));
        idle(100);
        // The wave keeps moving while the rest runs.
        assertNotEquals(shift, wave.getWaveShiftRatio(), 0f);
        tickTo(a, "12");
        assertEquals("Dip", text(a, R.id.nextExeTV));
        // 12 s remain; 16 s covers the rest and the spoken countdown.
        idle(16000);
        // The exact speech order; the next-exercise line is expected as one string with no space
        // before the name.
        assertEquals(Arrays.asList("Rest Time", "Next Exercise is" + "Dip", "Three", "Two", "One", "Go"),
                Shadows.shadowOf(a.tts).getSpokenTextList());
        assertEquals(View.GONE, rest.getVisibility());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("Dip", text(a, R.id.title));
        // After a rest the counter is back at 15 and the next-exercise label empty, ready for the
        // next rest.
        assertEquals("15", text(a, R.id.restTimeSecTV));
        assertEquals("", text(a, R.id.nextExeTV));
    }

    @Test
    public void doneSkipsRestBackStepsAndLastDoneCongratulates() {
        WelleTec_ExerciseScreen a = workoutOfDay1().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        View done = a.findViewById(R.id.excDoneBtn);
        WelleTec_WaveView wave = a.findViewById(R.id.magicProgressBar);
        done.performClick();
        tickTo(a, "14");
        float shift = wave.getWaveShiftRatio();
        // Done during a rest ends it at once and moves to the next exercise.
        done.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Dip", text(a, R.id.title));
        assertEquals("15", text(a, R.id.restTimeSecTV));
        assertEquals(View.GONE, a.findViewById(R.id.restLayout).getVisibility());
        idle(20000);
        // Twenty idle seconds later the wave has not moved and nothing advanced, so the skipped
        // rest left no timer running.
        assertEquals(shift, wave.getWaveShiftRatio(), 0f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("15", text(a, R.id.restTimeSecTV));

        ((ViewGroup) a.findViewById(R.id.topBar)).getChildAt(0).performClick();
        // The top bar's first child steps one exercise back.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Hammer Curl", text(a, R.id.title));
        a.onBackPressed();
        // Back outside a rest returns to the day's details with day 1.
        assertEquals(1, daySentTo(a, WelleTec_DayExerciseDetails.class));

        // Each pair starts a rest and skips it, one exercise per pair: from the first page three
        // pairs reach the fourth, the last.
        for (int i = 0; i < 3; i++) {
            done.performClick();
            done.performClick();
        }
        assertEquals(WelleTec_ExerciseData.title[3], text(a, R.id.title));
        // Earlier intents were already taken, so null means the pairs started no activity.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        done.performClick();
        // Done on the last exercise starts the congratulation screen with day 1 instead of a rest.
        assertEquals(1, daySentTo(a, WelleTec_CongratulationScreen.class));
    }

    @Test
    public void backEndsTheRestAPausedRestGoesOnAndSpeechStopsWithTheScreen() {
        ActivityController<WelleTec_ExerciseScreen> c = workoutOfDay1();
        WelleTec_ExerciseScreen a = c.get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        View done = a.findViewById(R.id.excDoneBtn), rest = a.findViewById(R.id.restLayout);
        // A rest and its skip: the workout is now on the second exercise, where the next Done
        // starts a rest.
        done.performClick();
        done.performClick();
        // back during a rest: the rest ends there, and Done starts a new one
        done.performClick();
        tickTo(a, "12");
        a.onBackPressed();
        idle(20000);
        // After back during that rest the pager is on the first exercise, the rest is hidden and
        // the counter reset, with no change over 20 s.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, rest.getVisibility());
        assertEquals("15", text(a, R.id.restTimeSecTV));
        // a rest goes on after the screen was away, and ends on the next exercise
        done.performClick();
        tickTo(a, "12");
        c.pause();
        idle(5000);
        // While the screen is paused the counter does not advance.
        assertEquals("12", text(a, R.id.restTimeSecTV));
        c.resume();
        idle(16000);
        // After resume the same rest finishes and moves on to the second exercise.
        assertEquals(View.GONE, rest.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        c.pause().stop().destroy();
        // Destroying the screen shuts its speech engine down.
        assertTrue(Shadows.shadowOf(a.tts).isShutdown());
    }

    @Test
    public void tutorialPlaysThePagesVideoOrShowsWhyNot() {
        WelleTec_ExerciseScreen a = workoutOfDay1().get();
        View done = a.findViewById(R.id.excDoneBtn);
        done.performClick();
        // A rest and its skip bring page 2 forward; its tutorial button opens the player for
        // videourl[1].
        done.performClick();
        page(a, 2).findViewById(R.id.btn_tutorial).performClick();
        WelleTec_Video_play v = follow(a, WelleTec_Video_play.class);
        YouTubePlayerView player = v.findViewById(R.id.youtube_view);
        assertEquals(WelleTec_ExerciseData.videourl[1], player.getVideoId());
        assertEquals(WelleTec_DeveloperKey.DEVELOPER_KEY, player.getDeveloperKey());

        // The test expects the activity, as the player's listener, to answer this initialisation
        // with an error toast.
        player.initialize("", v);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error initializing YouTube player"));
    }
}
