/*
 * Holds app-wide constants: the day count, preference and asset key names, fixed integer values,
 * and a dp-to-pixel converter.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.util.DisplayMetrics;

public class WelleTec_Constants {
	 public static final float TOTAL_DAYS = 21f ;
	
	public static final String AllExercises_Data = "AllExercises_Data";
	
	public static final String FullBodyExercises = "td_body/fullbody_exercises.json";
	
	public static  final String STEP_HISTORY_PREF="STEP_HISTORY_PREF";
	public static  final String STEP_PROGRESS_ARRAYLIST_MODEL="STEP_PROGRESS_ARRAYLIST_MODEL";
	
	/**
	 * Scales by densityDpi over DENSITY_DEFAULT (160). For example, 10 dp at 480 dpi gives 10 × 3
	 * = 30 px, rounded to the nearest integer.
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * ((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT));
	}	
	
	public static final int H2=30;
	public static final int H1=20;
	public static final int EX2=45;
	public static final int EX1=35;
	public static final int E2=5;
	public static final int E1=0;
	public static final int M2=15;
	public static final int M1=10;
	
	
}
