/*
 * Gives the pager a new fragment instance whenever it asks for a page.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The two home pages: the plan list and the calendar.
 */
public class WelleTec_TabPagerAdapter extends FragmentStatePagerAdapter {

    public WelleTec_TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns the calendar fragment; since getCount is 2, that can
        // only be position 1.
        switch (position) {
            case 0:
                return new WelleTec_ExeList();
            default:
                return new WelleTec_Calender();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem.
        return 2;
    }
}
