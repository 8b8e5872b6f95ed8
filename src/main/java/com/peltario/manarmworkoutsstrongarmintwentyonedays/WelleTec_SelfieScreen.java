/*
 * Shows a live camera preview inside a layout that also carries the day's completion text, the
 * current time and that day's exercise list. A capture (button or volume key) writes the JPEG to a
 * temporary file, downsamples and rotates it, and shows it over the preview. "Done and share"
 * renders the whole layout to a bitmap, saves it as a numbered JPEG and opens a share chooser. One
 * static Camera is opened by surfaceCreated, onResume and retake, reopened with the right
 * orientation by reStartCamera, and released by surfaceDestroyed and onPause. The picture_taken
 * flag decides whether volume keys capture and what onResume restores.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class WelleTec_SelfieScreen extends Activity implements
		SurfaceHolder.Callback, OnClickListener {
	private SurfaceView SurView;
	private SurfaceHolder camHolder;
	protected static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0;
	ImageButton btn_switchCamera, btnCapture, btn_cancel, btn_retake,
			btn_Done_and_Share;
	private ImageView camera_image;
	private Button btn_Done;
	RelativeLayout CamView;
	private BitmapFactory.Options options;
	private FileInputStream fileInputStream;
	private BitmapFactory.Options sampleOptions;
	private BitmapFactory.Options boundsOptions;
	PackageManager pm;
	/**
	 * Overwritten with the back-camera id in onCreate; switchCamera toggles it, and reStartCamera
	 * and the picture callback read it to pick the camera and the rotation.
	 */
	int currentCameraId = 1;
	/**
	 * Relative folder under the external storage root, used both for the temporary capture and for
	 * the saved, shared images.
	 */
	String imageFolderPath = "My Custom Folder";
	/**
	 * True once a camera is opened by startCamera or previewing; reStartCamera and switchCamera
	 * then stop the preview before releasing.
	 */
	boolean inPreview = false;
	public Bitmap bmp1;
	public Bitmap bmp;
	private ByteArrayOutputStream jpegStream;
	ByteArrayInputStream imageInputStream;
	private FileOutputStream fileOutputStream;
	private File dir_image;
	private File dir_image2;
	String myfile;
	Bitmap rotatedBitmap;
	InterstitialAd entryInterstitialAd;
	TextView congratsTV,timeTV;
	int day_no;
	ListView exeItemsLV_selfie;
	private WelleTec_ExerciseItemsAdapter exerciseItemsAdapter;
	private boolean previewRunning;

	final Context context = this;
	/**
	 * Static, so the camera handle is shared by every instance of this screen; stopCamera nulls it
	 * after release so a second release is skipped.
	 */
	public static Camera camera = null;

	private  Camera.PictureCallback mPicture = new PictureCallbackImpl();
	/**
	 * Set as soon as a capture starts, so repeated volume-key presses don't fire the shutter
	 * again; cleared whenever a camera is reopened for preview.
	 */
	boolean picture_taken = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welletec_activity_selfie);

		currentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

		// Day number from the launching intent, 0 if absent; it feeds the heading text and the
		// adapter's exercise list, so it must be read before initViews and initAdapter.
		day_no = getIntent().getIntExtra("DAY_NO", 0);
		initViews();
		initAdapter();
		pm = context.getPackageManager();
	}

	private void initAdapter() {
		exeItemsLV_selfie = (ListView) findViewById(R.id.exeItemsLV_selfie);
		exerciseItemsAdapter = new WelleTec_ExerciseItemsAdapter(this, 0, day_no);
		exeItemsLV_selfie.setAdapter(exerciseItemsAdapter);
		exeItemsLV_selfie.setDivider(null);
		exeItemsLV_selfie.setDividerHeight(0);
	}

	private void initViews() {

		exeItemsLV_selfie = (ListView) findViewById(R.id.exeItemsLV_selfie);
		CamView = (RelativeLayout) findViewById(R.id.camview);
		btn_switchCamera = (ImageButton) findViewById(R.id.btn_switchCamera);
		SurView = (SurfaceView) findViewById(R.id.sview);
		camHolder = SurView.getHolder();
		camHolder.addCallback(this);
		// Push buffers let the camera draw straight into this surface on older platform versions.
		camHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		btnCapture = (ImageButton) findViewById(R.id.btnCapture);
		btn_cancel = (ImageButton) findViewById(R.id.btn_cancel);
		btn_Done_and_Share = (ImageButton) findViewById(R.id.btn_Done_and_Share);
		btn_retake = (ImageButton) findViewById(R.id.btn_retake);
		camera_image = (ImageView) findViewById(R.id.camera_image);
		timeTV= (TextView) findViewById(R.id.timeTV);
		congratsTV= (TextView) findViewById(R.id.congratsTV);
		// The heading and time are part of CamView, so they appear in the shared screenshot.
		congratsTV.setText("Day "+day_no+" Challange Completed");
		setTimeTV();
		// Sharing stays hidden until a photo exists; takePicture and the picture callback reveal
		// it.
		btn_Done_and_Share.setVisibility(View.GONE);

		btn_Done_and_Share.setOnClickListener(new SaveShareClickListener());
		btn_switchCamera.setOnClickListener(new SwitchCameraClickListener());
		btn_cancel.setOnClickListener(new BackClickListener());
		btnCapture.setOnClickListener(new CaptureClickListener());
		btn_retake.setOnClickListener(new RetakeClickListener());

	}

	@Override
	public void onClick(View v) {
	}

	private class SaveShareClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			save_And_share_Image();
		}
	}

	private void save_And_share_Image() {
		TakeScreenshot();
	}

	/**
	 * Relies on dir_image and myfile set by TakeScreenshot, so it only works after a save in this
	 * session.
	 */
	private void shareImage() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpg");
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(dir_image.getAbsolutePath(), myfile)));
		// "Share image using" is the chooser dialog's title
		startActivity(Intent.createChooser(shareIntent, "Share image using"));
		// The interstitial is shown only if it was created and has finished loading; otherwise
		// sharing proceeds without it.
		if (entryInterstitialAd != null && entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}

	private class RetakeClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			retakeImage();
		}
	}

	/**
	 * startCamera opens the default camera, then reStartCamera releases it and reopens the camera
	 * in currentCameraId, so a retake keeps the front or back choice.
	 */
	private void retakeImage() {
		SurView.setBackgroundColor(Color.TRANSPARENT);
		camera_image.setImageBitmap(null);
		btn_Done_and_Share.setVisibility(View.GONE);
		startCamera();
		reStartCamera();
		btn_retake.setVisibility(View.GONE);
		btn_switchCamera.setVisibility(View.VISIBLE);
		btnCapture.setVisibility(View.VISIBLE);
	}

	private class SwitchCameraClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
				switchCamera();
			} else {
				WelleTec_ShowToast.showText(getApplicationContext(),
						"This device has no front camera");
			}

		}


	}

	/**
	 * A camera must be released before another is opened, so the old one is released first and the
	 * preview is restarted on the same holder with the new camera's orientation.
	 */
	private void switchCamera() {
		if (inPreview) {
			camera.stopPreview();
		}
		camera.release();
		if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
			currentCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
		} else {
			currentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
		}
		camera = Camera.open(currentCameraId);
		// Clearing the flag lets volume keys take a picture again on the new camera.
		picture_taken = false;
		setCameraDisplayOrientation(this, currentCameraId, camera);
		try {
			camera.setPreviewDisplay(camHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
		inPreview = true;
	}

	public static void setCameraDisplayOrientation(Activity activity,
			int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}

		// Example: front camera with sensor orientation 270 on an unrotated display gives
		// (270+0)%360 = 270, mirrored to (360-270)%360 = 90; a back camera at 90 with the display
		// at ROTATION_90 gives (90-90+360)%360 = 0.
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			// The added 360 keeps the result non-negative when degrees exceeds the sensor
			// orientation.
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
	}

	/**
	 * Runs on every surface change and after startCamera; any failure to open or preview is
	 * printed and leaves the screen without a preview rather than crashing.
	 */
	private void reStartCamera() {
		try {
			if (inPreview) {
				camera.stopPreview();
			}
			camera.release();
			if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
				currentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
			} else {
				currentCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
			}
			camera = Camera.open(currentCameraId);
			// Overridden two lines later by setCameraDisplayOrientation, which computes the angle
			// from the sensor and display rotation.
			camera.setDisplayOrientation(90);
			picture_taken = false;
			setCameraDisplayOrientation(this, currentCameraId, camera);
			try {
				camera.setPreviewDisplay(camHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			camera.startPreview();
			inPreview = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTimeTV(){
		Calendar cal= Calendar.getInstance();
		// Uses the device's 12- or 24-hour setting, and is captured once at creation, not
		// refreshed.
		timeTV.setText(DateFormat.getTimeFormat(this).format(cal.getTime()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			// Both volume keys act as the shutter, unless a picture is already taken and the
			// preview stopped. Returning true consumes the key, so the volume does not change.
			if (!picture_taken) {
				takePicture();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void takePicture() {
		// The flag is set before the asynchronous capture so a key press arriving before the
		// callback is ignored.
		picture_taken = true;
		btnCapture.setVisibility(View.INVISIBLE);
		btn_switchCamera.setVisibility(View.GONE);
		btnCapture.setVisibility(View.GONE);
		// Only the JPEG callback is given; the result arrives later in PictureCallbackImpl, and
		// the preview stops after the capture.
		camera.takePicture(null, null, mPicture);
		btn_retake.setVisibility(View.VISIBLE);
		btn_Done_and_Share.setVisibility(View.VISIBLE);
	}

	private class CaptureClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			takePicture();
		}
	}

	private class PictureCallbackImpl implements PictureCallback {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// The bytes go to a temporary file so decodeFile can read the image twice, once for
			// bounds and once scaled.
			dir_image2 = new File(Environment.getExternalStorageDirectory()
					+ File.separator + imageFolderPath);
			dir_image2.mkdirs();
			File tmpFile = new File(dir_image2, "TempImage.jpg");
			try {
				fileOutputStream = new FileOutputStream(tmpFile);
				fileOutputStream.write(data);
				fileOutputStream.close();
			} catch (FileNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Error",
						Toast.LENGTH_LONG).show();
				// The stream never opened here, so there is nothing to close.
				return;
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), "Error",
						Toast.LENGTH_LONG).show();
				closeQuietly(fileOutputStream);
				return;
			}
			options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;// Quality
			bmp1 = decodeFile(tmpFile);

			Matrix matrix = new Matrix();
			// Camera JPEGs arrive in sensor orientation; 90 degrees turns a back-camera shot
			// upright in portrait, and 270 is used for the front camera whose sensor faces the
			// other way.
			if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
				matrix.postRotate(90);
				rotatedBitmap = Bitmap.createBitmap(bmp1, 0, 0,
						bmp1.getWidth(), bmp1.getHeight(),
						matrix, true);
				camera_image.setImageBitmap(rotatedBitmap);
			} else {
				matrix.postRotate(270);
				// Rotate the bitmap
				rotatedBitmap = Bitmap.createBitmap(bmp1, 0, 0,
						bmp1.getWidth(), bmp1.getHeight(),
						matrix, true);
				camera_image.setImageBitmap(rotatedBitmap);

			}

			// The temporary file is removed once decoded; only rotatedBitmap keeps the image,
			// which onResume shows again.
			tmpFile.delete();
			btn_retake.setVisibility(View.VISIBLE);
			btn_Done_and_Share.setVisibility(View.VISIBLE);
			btn_cancel.setVisibility(View.VISIBLE);
			// The black background hides the stopped preview behind the captured image.
			SurView.setBackgroundColor(Color.BLACK);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		reStartCamera();

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startCamera();

	}

	private void startCamera() {
		try {
			// An open camera is released first, or it stays locked.
			stopCamera();
			// The no-argument open picks the first back-facing camera, not currentCameraId.
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			inPreview = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopCamera();

	}

	private void stopCamera() {
		if (camera != null) {
			camera.stopPreview();
			inPreview = false;
			camera.release();
			camera = null;
		}
	}

	/**
	 * The action buttons are hidden first so the drawing cache captures only the photo, heading,
	 * time and list; onResume shows them again after the share chooser returns.
	 */
	public void TakeScreenshot() {

		btn_cancel.setVisibility(View.GONE);
		btn_Done_and_Share.setVisibility(View.GONE);
		btn_switchCamera.setVisibility(View.GONE);
		btn_retake.setVisibility(View.GONE);
		SharedPreferences preferencePicNum = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A persisted counter numbers the files: the first save writes MyImage1.jpeg, the next
		// MyImage2.jpeg; it advances before the write, so a failed write still uses up a number.
		int picNum = preferencePicNum.getInt("image_num", 0);
		picNum++;
		SharedPreferences.Editor editor = preferencePicNum.edit();
		editor.putInt("image_num", picNum);
		editor.apply();
		CamView.setDrawingCacheEnabled(true);
		CamView.buildDrawingCache(true);
		// The drawing cache is copied before the cache is disabled, since disabling frees the
		// cached bitmap.
		bmp = Bitmap.createBitmap(CamView.getDrawingCache());
		CamView.setDrawingCacheEnabled(false);
		jpegStream = new ByteArrayOutputStream();
		// Quality 100 keeps the JPEG at maximum quality; the bytes are then copied to the file in
		// 1024-byte chunks.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);
		imageInputStream = new ByteArrayInputStream(
				jpegStream.toByteArray());
		String picId = String.valueOf(picNum);
		myfile = "MyImage" + picId + ".jpeg";
		dir_image = new File(Environment.getExternalStorageDirectory()
				+ File.separator + imageFolderPath);
		dir_image.mkdirs();
		try {
			fileOutputStream = new FileOutputStream(new File(dir_image, myfile));
			int n;
			byte[] byte_arr = new byte[1024];
			// ByteArrayInputStream returns -1 at the end, which ends the loop.
			while ((n = imageInputStream.read(byte_arr)) > 0) {
				fileOutputStream.write(byte_arr, 0, n);
			}
			imageInputStream.close();
			fileOutputStream.close();
			bmp1 = null;
			btnCapture.setClickable(true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(fileOutputStream);
		}

		// Called even if the write failed, in which case the chooser points at a file that may not
		// exist.
		shareImage();
	}

	private static void closeQuietly(FileOutputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a captured photo the camera is reopened fresh and the capture controls restored;
		// with one, the rotated bitmap and the retake and share buttons are put back.
		if (!picture_taken) {
			startCamera();
			reStartCamera();
			camera_image.setImageBitmap(null);
			btnCapture.setVisibility(View.VISIBLE);
			btn_switchCamera.setVisibility(View.VISIBLE);
			btn_cancel.setVisibility(View.VISIBLE);
			btn_Done_and_Share.setVisibility(View.GONE);
		}
		if (picture_taken) {
			camera_image.setImageBitmap(rotatedBitmap);
			btn_cancel.setVisibility(View.GONE);
			btnCapture.setVisibility(View.GONE);
			btn_retake.setVisibility(View.VISIBLE);
			btn_Done_and_Share.setVisibility(View.VISIBLE);
			btn_cancel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// The camera is released before the activity pauses so other apps, or this screen on
		// resume, can open it.
		stopCamera();
		super.onPause();
	}

	/**
	 * The dashboard is started and this screen finished explicitly, with the backward slide
	 * animation.
	 */
	private void gotoDashBoardScreen() {
		startActivity(new Intent(this, WelleTec_DashBoardScreen.class));
		finish();
		overridePendingTransition(R.anim.left_to_right_onback,
				R.anim.right_to_left_onback);
	}

	@Override
	public void onBackPressed() {
		// Starts the dashboard, then super.onBackPressed finishes this activity.
		leftToRightAnim();

		super.onBackPressed();
	}

	private void leftToRightAnim() {
		startActivity(new Intent(this, WelleTec_DashBoardScreen.class));
		overridePendingTransition(R.anim.left_to_right_onback,R.anim.right_to_left_onback);
	}

	private class BackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			gotoDashBoardScreen();
		}
	}

	public Bitmap decodeFile(File f) {
		Bitmap b = null;

		// Longest side the downsampled image aims for; because scales are powers of two, the
		// result can end up larger.
		int IMAGE_MAX_SIZE = 1000;

		try {
			boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;

			fileInputStream = new FileInputStream(f);
			BitmapFactory.decodeStream(fileInputStream, null, boundsOptions);

			fileInputStream.close();

			int scale = 1;
			if (boundsOptions.outHeight > IMAGE_MAX_SIZE
					|| boundsOptions.outWidth > IMAGE_MAX_SIZE) {
				// Picks a power of two near max/longest. Example 4000x3000: 1000/4000 = 0.25,
				// log(0.25)/log(0.5) = 2, so scale is 4 and the image decodes near 1000x750. For
				// 2592 the ratio gives about 1.37, rounds to 1, so scale 2 and the long side stays
				// 1296.
				scale = (int) Math
						.pow(2,
								(int) Math
										.round(Math
												.log(IMAGE_MAX_SIZE
														/ (double) Math.max(
																boundsOptions.outHeight,
																boundsOptions.outWidth))
												/ Math.log(0.5)));
			}
			sampleOptions = new BitmapFactory.Options();
			sampleOptions.inSampleSize = scale;
			fileInputStream = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fileInputStream, null, sampleOptions);
			fileInputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null if reading failed or the file could not be decoded.
		return b;
	}

}
