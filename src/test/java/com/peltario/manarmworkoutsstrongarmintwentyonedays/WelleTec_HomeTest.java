/*
 * Robolectric tests for the home screen, covering its two tab headers, the eight plan rows and the
 * pager behind them. Tab highlighting is checked through the drawable resource each header's
 * background was built from, both after a header click and after paging directly. The tests also
 * check that the more button opens settings, and that back starts the launcher's home intent while
 * leaving the activity unfinished.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelleTec_HomeTest {

    /**
     * Reads, through the drawable's shadow, the resource id the background was created from, so
     * pressed and unpressed drawables can be compared by id.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeShowsPlansAndCalendarTabOpensCalendarPage() {
        WelleTec_MainActivity home = Robolectric.setupActivity(WelleTec_MainActivity.class);
        TextView first = (TextView) home.findViewById(R.id.tvTabFirst);
        TextView second = (TextView) home.findViewById(R.id.tvTabSecond);
        assertEquals("Challenges", first.getText().toString());
        assertEquals("Calendar", second.getText().toString());
        int[] rows = {R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6, R.id.lay7, R.id.lay8};
        for (int row : rows) {
            assertTrue(home.findViewById(row).isShown());
        }
        assertEquals(R.drawable.challenges_presed, backgroundOf(first));

        // Clicking the Calendar header must move the pager to page 1 and swap which header shows
        // the pressed drawable.
        second.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(home.findViewById(R.id.roboto).isShown());
        assertEquals(R.drawable.challenges_unpresed, backgroundOf(first));
        assertEquals(R.drawable.calender_presed, backgroundOf(second));
    }

    @Test
    public void swipeMatchesHeadersAndMoreAndBackLeave() {
        WelleTec_MainActivity home = Robolectric.setupActivity(WelleTec_MainActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Paging directly must update the headers too, both to page 1 and back to page 0.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.challenges_unpresed, backgroundOf(home.findViewById(R.id.tvTabFirst)));
        assertEquals(R.drawable.calender_presed, backgroundOf(home.findViewById(R.id.tvTabSecond)));
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.challenges_presed, backgroundOf(home.findViewById(R.id.tvTabFirst)));
        assertEquals(R.drawable.calender_unpresed, backgroundOf(home.findViewById(R.id.tvTabSecond)));

        home.findViewById(R.id.more).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(WelleTec_Setting_Activity.class.getName(), settings.getComponent().getClassName());

        // Back hands control to the launcher through an ACTION_MAIN intent with CATEGORY_HOME, and
        // the home activity itself is not finished.
        home.onBackPressed();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertNotNull(launcher);
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }
}
