/*
 * For one day, this activity reads the full-body JSON asset, looks up each listed exercise in
 * WelleTec_ExerciseData by exe_id, and fills six parallel lists. It saves them through
 * WelleTec_AppPreferences and then sets up the list adapter. onCreate must call initViews before
 * getData because initViews creates the lists that getData appends to. Go opens the exercise
 * screen for the same day, while back and Up both lead to the dashboard.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one day's exercise list from the JSON asset and saves it through
 * WelleTec_AppPreferences.
 */
public class WelleTec_DayExerciseDetails extends Activity implements View.OnClickListener{

	private WelleTec_ExerciseItemsAdapter exerciseItemsAdapter;
	private ListView exeItemsLV;
	public  WelleTec_allExercisesDataOfDay allExercisesDataOfDay;

	/**
	 * Kept in step: index i of every list describes the same exercise.
	 */
	ArrayList<String> exeTitle,timeValueEx,isDuration,imgUrl,description,videoUrl;
	ImageButton goBtn;
	InterstitialAd  entryInterstitialAd;
	int day_no = 0;	
	TextView txt_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welletec_activity_day_details);
		AdView banAdView = (AdView) findViewById(R.id.adView);        
	     AdRequest adRequest1 = new AdRequest.Builder().build();
	     banAdView.loadAd(adRequest1);
		// JSON days are 1-based here. The default 0 makes getJSONObject(-1) throw a JSONException,
		// which is printed, and no data gets saved.
		day_no = getIntent().getIntExtra("DAY_NO", 0);		
    	allExercisesDataOfDay = new WelleTec_allExercisesDataOfDay();
		txt_title = (TextView)findViewById(R.id.title);
		setDay_no(day_no);
		initViews();
		getData();
		initAdapter();
	}

	private void getData()
	{
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(WelleTec_JsonHelper.loadJSONFromAsset(this,WelleTec_Constants.FullBodyExercises));
			JSONObject dayObject = jsonArray.getJSONObject(day_no-1);
			JSONArray exercises = dayObject.getJSONArray("exercise");
			for(int i=0; i<exercises.length(); i++)
			{
				JSONObject exercise = exercises.getJSONObject(i);

				// exe_id indexes the parallel arrays of WelleTec_ExerciseData; all four lookups
				// use the same index.
				int pos = Integer.parseInt(exercise.getString("exe_id"));
				String duration = exercise.getString("isDuration");
				String time = exercise.getString("time");

				String title = WelleTec_ExerciseData.title[pos];
				String simgUrl = WelleTec_ExerciseData.imgurl[pos];
				String sdescription = WelleTec_ExerciseData.description[pos];
				String svideoUrl = WelleTec_ExerciseData.videourl[pos];
				isDuration.add(duration);
				// The stored time adds the saved exercise booster: time "30" with a booster of 5
				// stores "35".
				timeValueEx.add(String.valueOf(Integer.parseInt(time)+WelleTec_AppPreferences.getExerciseBooster(this)));
				exeTitle.add(title);
				imgUrl.add(simgUrl);
				description.add(sdescription);
				videoUrl.add(svideoUrl);
			}
			allExercisesDataOfDay.setExeTitle(exeTitle);
			allExercisesDataOfDay.setIsDuration(isDuration);
			allExercisesDataOfDay.setTimeValueEx(timeValueEx);
			allExercisesDataOfDay.setImgUrl(imgUrl);
			allExercisesDataOfDay.setDescription(description);
			allExercisesDataOfDay.setVideoUrl(videoUrl);
			WelleTec_AppPreferences.saveAllExercisesDataOfDay(this,allExercisesDataOfDay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initAdapter(){
		exeItemsLV = (ListView)findViewById(R.id.exeItemsLV);
		exeItemsLV.setDivider(null);
		exerciseItemsAdapter = new WelleTec_ExerciseItemsAdapter(this, 0,day_no);
		exeItemsLV.setAdapter(exerciseItemsAdapter);
	}

	private void initViews()
	{	

		goBtn = (ImageButton)findViewById(R.id.goBtn);
		goBtn.setOnClickListener(this);
		
		exeTitle = new ArrayList<String>();
		timeValueEx = new ArrayList<String>();
		isDuration = new ArrayList<String>();
		imgUrl = new ArrayList<String>();
		description = new ArrayList<String>();
		videoUrl = new ArrayList<String>();
	}


	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{

		case R.id.goBtn:
			rightToLeftAnim();
			break;

		}
	}

	@Override
	protected void onPause() {
		// Stores screen state 3 on every pause.
		WelleTec_AppPreferences.setScreenState(this,3);
		super.onPause();
	}

	@Override 	
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag=false;
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			flag=true;
			break;

		default:
			flag= super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	public void onBackPressed() {		
		// super finishes this activity, and leftToRightAnim then starts the dashboard.
		super.onBackPressed();
		leftToRightAnim();
	}
	private void rightToLeftAnim() {
		// This activity is not finished, so back from the exercise screen returns here.
		Intent myIntent = new Intent(this, WelleTec_ExerciseScreen.class);
		myIntent.putExtra("DAY_NO", day_no);
		startActivity(myIntent);
		overridePendingTransition(R.anim.right_to_left,R.anim.left_to_right);
	}
	private void leftToRightAnim() {		
		startActivity(new Intent(this, WelleTec_DashBoardScreen.class));
		overridePendingTransition(R.anim.left_to_right_onback,R.anim.right_to_left_onback);
		finish();
	}

	private void setDay_no(int day_no) {
		txt_title.setText("Day "+day_no);
	}

	public void backToParent() {		
		leftToRightAnim();
	}
}
