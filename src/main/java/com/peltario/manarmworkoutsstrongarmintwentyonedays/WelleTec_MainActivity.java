/*
 * Shows a two-page pager with two tab labels that switch pages, a button that opens the settings
 * screen, and an interstitial ad that is loaded when the screen is created and shown on a page
 * change once it is ready. The tab backgrounds follow the selected page in two places: the tab
 * click handlers and the page-change listener. Pressing back sends the user to the home screen and
 * leaves this activity in place.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WelleTec_MainActivity extends FragmentActivity {

    TextView tvTabFirst, tvTabSecond;
    ImageButton more;
    WelleTec_TabPagerAdapter adapter;

    ViewPager pager;

    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welletec_activity_main);

        // The ad is requested only once, here; it appears later only if loading has finished by
        // the time a page is selected.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        entryInterstitialAd.loadAd(adRequest);

        tvTabFirst = (TextView) findViewById(R.id.tvTabFirst);
        tvTabSecond = (TextView) findViewById(R.id.tvTabSecond);
        more = (ImageButton) findViewById(R.id.more);

        // set viewpager
        setViewPager();

        more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(WelleTec_MainActivity.this,
                        WelleTec_Setting_Activity.class);
                startActivity(i);
            }
        });

        tvTabFirst.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvTabFirst
                        .setTextColor(WelleTec_MainActivity.this.getResources()
                                .getColor(R.color.white));
                // Moving to a different page here also makes the pager call onPageSelected, which
                // sets the same backgrounds again and may show the ad.
                pager.setCurrentItem(0);
                tvTabFirst.setBackgroundResource(R.drawable.challenges_presed);
                tvTabSecond.setBackgroundResource(R.drawable.calender_unpresed);
            }
        });

        tvTabSecond.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvTabFirst
                        .setTextColor(WelleTec_MainActivity.this.getResources()
                                .getColor(R.color.white));
                pager.setCurrentItem(1);
                tvTabFirst.setBackgroundResource(R.drawable.challenges_unpresed);
                tvTabSecond.setBackgroundResource(R.drawable.calender_presed);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    private void setViewPager() {

        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter works with the support fragment manager, which is available because this
        // activity extends FragmentActivity.
        adapter = new WelleTec_TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The first page's tab backgrounds are set by hand, because the page-change listener is
        // not called for the page the pager starts on.
        pager.setCurrentItem(0);
        tvTabFirst.setBackgroundResource(R.drawable.challenges_presed);
        tvTabSecond.setBackgroundResource(R.drawable.calender_unpresed);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    tvTabFirst.setBackgroundResource(R.drawable.challenges_presed);
                    tvTabSecond.setBackgroundResource(R.drawable.calender_unpresed);
                    // Asks the pager to re-check its pages on every switch. What is actually
                    // rebuilt depends on how the adapter answers getItemPosition.
                    adapter.notifyDataSetChanged();
                } else if (position == 1) {
                    tvTabFirst.setBackgroundResource(R.drawable.challenges_unpresed);
                    tvTabSecond.setBackgroundResource(R.drawable.calender_presed);
                    adapter.notifyDataSetChanged();
                }

                // Once the ad has loaded, it is shown on every page selection, whether the change
                // came from a swipe or from a tab click.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Starting the home screen moves this task to the background instead of finishing the
        // activity, so coming back returns to the same pager state.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }
}
