/*
 * Each ViewPager page shows one exercise from the day's data, which the constructor reads from
 * preferences into a static field. getCount and the static getNextExerciseName use that field, so
 * creating a new adapter replaces the data every caller sees. instantiateItem inflates a page and
 * fills in the title, the time text, the description and a "n/total" counter. It then builds a
 * looping frame animation from the asset folder named by that exercise's image path. The tutorial
 * button on each page opens the video screen with that exercise's video path.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages one exercise at a time, using the day's data read from WelleTec_AppPreferences.
 */
public class WelleTec_CustomSwipeAdapter  extends PagerAdapter
{
	/**
	 * Static, so its value outlives any one adapter and is shared with static callers.
	 */
	public static WelleTec_allExercisesDataOfDay allExercisesDataOfDay;

	private ArrayList<String> image_resources;
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * width and height are both screen width / 3 + 50. For example, a 1080 px wide screen gives
	 * 360 + 50 = 410 px, applied to the animation image.
	 */
	int width;
	int height;
	TextView exeName,exeDesc,titleTv;
	private int InstallAdTag=0;
	public  ArrayList<String> exeNameArr;
	public  ArrayList<String> exeDescArr;
	private ImageView tricepImg;
	private TextView exerciseCount;
	ImageView btn_tutorial;


	public WelleTec_CustomSwipeAdapter(Context context, int day){
		this.context = context;
		allExercisesDataOfDay = WelleTec_AppPreferences.getAllExercisesDataOfDay(context);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int screen_width= displayMetrics.widthPixels;
		width= (screen_width/3)+50;
		height= (screen_width/3)+50;
	}

	@Override
	public int getCount()
	{
		// Returns 0 when no saved data exists, so the pager shows no pages.
		int data=0;
		if(allExercisesDataOfDay!=null){
			data=allExercisesDataOfDay.getExeTitle().size();
		}
		return data;
	}

	public static String getNextExerciseName(int pos)
	{
		// Returns the title one past pos; the last position has no next entry, and get then throws
		// IndexOutOfBoundsException.
		return allExercisesDataOfDay.getExeTitle().get(pos+1);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = layoutInflater.inflate(R.layout.welletec_swipe_layout, container, false);


		// These fields are overwritten on each call, so startAnimationFromAssets below must run in
		// this same call to act on this page's image view.
		tricepImg = (ImageView) itemView.findViewById(R.id.tricepImg);
		exerciseCount = (TextView) itemView.findViewById(R.id.exerciseCount);
		exeName = (TextView) itemView.findViewById(R.id.exeName);
		titleTv = (TextView) itemView.findViewById(R.id.titleTv);
		exeDesc = (TextView) itemView.findViewById(R.id.exeDesc);
		btn_tutorial = (ImageView) itemView.findViewById(R.id.btn_tutorial);
		container.addView(itemView);


		btn_tutorial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(context,WelleTec_Video_play.class);
				// The path is read when the button is tapped, from whatever data the static field
				// holds at that moment.
				String video_path = allExercisesDataOfDay.getVideoUrl().get(position);
				i.putExtra("value1",video_path);
				context.startActivity(i);
			}
		});


		if(allExercisesDataOfDay!=null){
			titleTv.setText(allExercisesDataOfDay.getExeTitle().get(position));
			// if isDuration == 1 ; show like this ///
			if(allExercisesDataOfDay.getIsDuration().get(position).equals("1")){
				exeName.setText(allExercisesDataOfDay.getTimeValueEx().get(position)+"s"+"  "+allExercisesDataOfDay.getExeTitle().get(position));
				exeDesc.setText(allExercisesDataOfDay.getDescription().get(position));
				startAnimationFromAssets(position);
			}
			// if isDuration == 0 ; show like this ///
			else{
				exeName.setText(allExercisesDataOfDay.getTimeValueEx().get(position)+"  "+allExercisesDataOfDay.getExeTitle().get(position));
				exeDesc.setText(allExercisesDataOfDay.getDescription().get(position));
				startAnimationFromAssets(position);
			}
		}
		// For example, position 0 of 8 exercises shows "1/8".
		exerciseCount.setText(String.valueOf(position+1)+"/"+allExercisesDataOfDay.getExeTitle().size());
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast needs the root of welletec_swipe_layout to be a LinearLayout.
		container.removeView((LinearLayout) object);
	}

	private void startAnimation(int position) {

		String Files [] = new String[0] ;
		try {
			Files = context.getAssets().list(allExercisesDataOfDay.getImgUrl().get(position));
		} catch (IOException e) {
			e.printStackTrace();
		}
		InputStream inputstream = null;
		try {
			inputstream = context.getAssets().open(allExercisesDataOfDay.getImgUrl().get(position) + "/" + new ArrayList<String>(Arrays.asList(Files)).get(position));				
		} catch (IOException e) {
			e.printStackTrace();
		}
		tricepImg.setBackgroundDrawable(Drawable.createFromStream(inputstream, null));
		AnimationDrawable tricepImgAnimation =  (AnimationDrawable) tricepImg.getBackground();
		tricepImgAnimation.start();
	}

	private void startAnimationFromAssets(int position){

		AssetManager am =  context.getAssets ();
		AnimationDrawable ad = new AnimationDrawable ();
		String Files [] = new String[0] ;
		try {
			// If listing fails, Files stays as the empty array, so the animation gets no frames.
			Files = context.getAssets().list(allExercisesDataOfDay.getImgUrl().get(position));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		for(int i=0; i<Files.length; i++) {
			String FramePath = allExercisesDataOfDay.getImgUrl().get(position) + "/" + Files[i];
			Log.d ("DownloadImageTask","Fetching image: " + FramePath);
			try {
				// The folder's icon.png is skipped, so only the other files become frames. Each
				// frame lasts 400 ms, and a file that fails to open is logged and left out.
				if(!Files[i].equals("icon.png")) {
					InputStream frame = am.open(FramePath);
					ad.addFrame (Drawable.createFromStream (frame,null), 400);
					frame.close();
				}
			} catch (IOException e) {
				Log.d ("ImageViewAdapter", "IOException: " + e.getMessage());
			}
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.gravity = Gravity.CENTER;

		tricepImg.setImageDrawable(ad); 
		tricepImg.setLayoutParams(params);
		// Not one-shot, so the frames loop until the drawable is stopped or replaced.
		ad.setOneShot(false);
		ad.start();
	}

}
