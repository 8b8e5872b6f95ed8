/*
 * Shows the end-of-day screen: it records the finished day, loads an interstitial and a banner ad,
 * animates the heading and sets fonts. Finish leads to the dashboard, and the selfie button leads
 * to the selfie screen. Before the selfie screen opens, the activity checks camera and storage
 * permissions, or requests them with request code REQUEST_ID_MULTIPLE_PERMISSIONS.
 * onRequestPermissionsResult then opens the selfie screen, offers to ask again, or points to the
 * app's system settings, depending on the outcome. The day number read in onCreate is what gets
 * stored and passed on to every later screen.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class WelleTec_CongratulationScreen extends Activity {

	/**
	 * Loaded once in onCreate and run on the heading TextView; the same view is fetched again in
	 * initViews as cong.
	 */
	private Animation scale;
	TextView cong,complt,txt;
	ImageButton btnFinish,selfieBtn;
	int day_no;
	/**
	 * Created and loaded in onCreate; it is shown only from the selfie button, and only if loading
	 * has finished by then.
	 */
	InterstitialAd entryInterstitialAd;
	private Handler handler = new Handler();
	/**
	 * Must match the code passed to WelleTec_Permissions.getMultiplePermissions, because
	 * onRequestPermissionsResult only handles this value.
	 */
	private static final int REQUEST_ID_MULTIPLE_PERMISSIONS=321;
	/**
	 * Only onActivityResult checks this code.
	 */
	private static final int PERM_REQUEST_CODE_DRAW_OVERLAYS = 123;
	TextView dayNo_TV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welletec_activity_congratulation);
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build(); 
		entryInterstitialAd.loadAd(adRequest);
		AdView banAdView = (AdView) findViewById(R.id.adView);        
	     AdRequest adRequest1 = new AdRequest.Builder().build();
	     banAdView.loadAd(adRequest1);

		// Defaults to 0 when the launching intent carries no DAY_NO, and that 0 is then stored as
		// the completed day count.
		day_no = getIntent().getIntExtra("DAY_NO", 0);
		// The day is recorded as soon as the screen is created, before the user taps anything;
		// leftToRightAnim stores the same value again on back.
		WelleTec_AppPreferences.setCompletedDays(this, day_no);
		scale = AnimationUtils.loadAnimation(this, R.anim.scale);
		findViewById(R.id.congratulationTv).startAnimation(scale);
		initViews();
		
	}
	
	private void initViews() {
		dayNo_TV = (TextView) findViewById(R.id.dayNo_TV);
		cong=(TextView)findViewById(R.id.congratulationTv);
		txt=(TextView)findViewById(R.id.txt);
		complt=(TextView)findViewById(R.id.textView2);
		btnFinish = (ImageButton) findViewById(R.id.btnFinish);
		selfieBtn = (ImageButton) findViewById(R.id.selfieBtn);
		dayNo_TV.setText(String.valueOf(day_no));
		btnFinish.setOnClickListener(new FinishButtonListener());
		selfieBtn.setOnClickListener(new SelfieButtonListener());
		Typeface face=Typeface.createFromAsset(getAssets(),
				  "fonts/Nunito-Bold.ttf");
		dayNo_TV.setTypeface(face);
		txt.setTypeface(face);
		complt.setTypeface(face);
		cong.setTypeface(face);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Settings.canDrawOverlays exists only from API 23 (M), hence the version check and
	        // the NewApi suppression.
	        if (requestCode == PERM_REQUEST_CODE_DRAW_OVERLAYS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            if (Settings.canDrawOverlays(this)) {

	                // You have permission
	            }
	        }

	}
	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
		case REQUEST_ID_MULTIPLE_PERMISSIONS: {

			// Both permissions start as GRANTED, so one missing from the result arrays is treated
			// as granted; the loop then overwrites each entry that was returned.
			Map<String, Integer> perms = new HashMap<String, Integer>();
			perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
			perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
			// An empty result array, which Android delivers when the request is interrupted,
			// leaves the screen as it is with no dialog.
			if (grantResults.length > 0) {
				for (int i = 0; i < permissions.length; i++)
					perms.put(permissions[i], grantResults[i]);
				if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
						&& perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						) {
					selfie();
				} else {
					// After a denial, a true rationale means the user can still be asked again. If
					// both are false the user chose not to be asked, so only the settings screen
					// can grant the permissions.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
							ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						) {
						showPermissionRetryDialog();


					} else {
						showOpenSettingsDialog();

					}
				}
			}
		}
		break;
		}
	}
	private void showPermissionRetryDialog() {
		// The retry and settings dialogs show the same text; they differ only in what their OK
		// listener does.
		showDialogOK("You must allow this app to access Camera and Device storage permission inorder to take selfie.Press OK to allow ",
				new PermissionRetryDialogListener());

	}

	class PermissionRetryDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only OK acts, by starting a new permission request, whose result comes back to
			// onRequestPermissionsResult.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				WelleTec_Permissions.getMultiplePermissions(WelleTec_CongratulationScreen.this,REQUEST_ID_MULTIPLE_PERMISSIONS);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
			default:
				break;
			}
		}
	}

	private void showOpenSettingsDialog() {
		showDialogOK("You must allow this app to access Camera and Device storage permission inorder to take selfie.Press OK to allow ",
				new OpenSettingsDialogListener());

	}

	class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				openPermissionsSettings();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
			default:
				break;
			}
		}
	}

	/**
	 * Opens the system details page for this package, where permissions can be granted by hand
	 * after "don't ask again".
	 */
	public void openPermissionsSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}

	/**
	 * One listener serves both buttons, so it must tell OK from Cancel by the which argument, as
	 * both listener classes do.
	 */
	private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(WelleTec_CongratulationScreen.this)
				.setTitle("Warning!")
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", okListener)
				.create()
				.show();
	}
	
	class FinishButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoDashBoardScreen();
		}
		
	}
	class SelfieButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Both permissions must already be held to go straight to the selfie screen; otherwise
			// the request result decides later.
			if(WelleTec_Permissions.hasCameraPermissions(WelleTec_CongratulationScreen.this)&&WelleTec_Permissions.hasStoragePermissions(WelleTec_CongratulationScreen.this)){
				selfie();
		}else{
			WelleTec_Permissions.getMultiplePermissions(WelleTec_CongratulationScreen.this,REQUEST_ID_MULTIPLE_PERMISSIONS);
		}
			// This runs after either branch, so the ad may appear over the selfie screen or over
			// the permission prompt.
			if (entryInterstitialAd.isLoaded()) {
				entryInterstitialAd.show();
	        }			
		}
	}
	/**
	 * All three buttons share okListener, which must tell them apart by the which value (positive,
	 * negative, neutral).
	 */
	private void rateUsDialogue(String message,DialogInterface.OnClickListener okListener) {
		
		new AlertDialog.Builder(WelleTec_CongratulationScreen.this)
			.setTitle("Rate this app!")
			.setMessage(message)
			.setPositiveButton("RATE NOW", okListener)
			.setNegativeButton("NO, THANKS", okListener)		
			.setNeutralButton("LATER", okListener)
			.create()
			.show();
		
	}
	/**
	 * Passes the same DAY_NO on and finishes this screen, so going back from the selfie screen
	 * does not return here.
	 */
	private void selfie() {
		Intent intent = new Intent(this, WelleTec_SelfieScreen.class);
		intent.putExtra("DAY_NO", day_no);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// The dashboard is started first, and super.onBackPressed then finishes this activity.
		leftToRightAnim();
		super.onBackPressed();
	}
	
	private void leftToRightAnim() {
		Intent intent = new Intent(this, WelleTec_DashBoardScreen.class);
		WelleTec_AppPreferences.setCompletedDays(this, day_no);
		startActivity(intent);
		overridePendingTransition(R.anim.left_to_right_onback,R.anim.right_to_left_onback);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}

	/**
	 * finish() after startActivity removes this screen, so back from the dashboard does not land
	 * here again.
	 */
	private void gotoDashBoardScreen() {

		startActivity(new Intent(this, WelleTec_DashBoardScreen.class));
		overridePendingTransition(R.anim.left_to_right_onback,R.anim.right_to_left_onback);
		finish();		
	}
	/**
	 * The public method with one View parameter fits the signature a layout's android:onClick
	 * attribute needs.
	 */
	public void finish(View v) {
	gotoDashBoardScreen();
	}
	public void notificationAlaram(View v) {
		WelleTec_StackManager.gotoReminders(this);
	}
}
