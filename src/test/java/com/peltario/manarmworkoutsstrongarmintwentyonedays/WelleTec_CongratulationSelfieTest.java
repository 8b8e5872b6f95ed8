/*
 * Robolectric tests for the congratulation screen shown after a workout day and the selfie screen
 * it opens, driven through real clicks, key events and simulated permission answers. A camera
 * shadow gives the two cameras registered before each test a fixed JPEG. Each following screen is
 * rebuilt from the intent its predecessor started, using the helpers start and next. Preferences,
 * the camera the selfie screen holds in a static field, and files under external storage are
 * shared between the app code and the assertions. Steps run in order, and the main looper is idled
 * after each action so that posted work has landed before anything is checked.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.*;

import com.welletec.preferences.WelleTec_AppPreferences;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

/** J8 congratulation and J9 selfie screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WelleTec_CongratulationSelfieTest.JpegCamera.class)
public class WelleTec_CongratulationSelfieTest {

    /**
     * Robolectric's camera with a device's JPEG: left half red, right half blue, 40x30. As on a
     * device, taking a picture stops the preview, and needs one running.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The Camera this shadow wraps; it is handed to the JPEG callback the same way a device
         * passes its own camera.
         */
        @RealObject Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw,
                final Camera.PictureCallback jpeg) {
            // A second capture before the preview restarts throws here, so any test that presses
            // capture twice also proves the screen takes only one picture.
            if (!isPreviewing()) throw new RuntimeException("takePicture failed");
            stopPreview();
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            for (int x = 0; x < 20; x++) for (int y = 0; y < 30; y++) b.setPixel(x, y, Color.RED);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
            // The callback is posted rather than called directly, so the picture only arrives once
            // the main looper is idled, which click does after each press.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() { jpeg.onPictureTaken(out.toByteArray(), real); }
            });
        }
    }

    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The shadow keys each camera by its facing value, so the back camera gets id 0 with
     * orientation 90 and the front camera gets id 1 with orientation 270; later asserts on
     * getLastOpenedCameraId rely on these ids.
     */
    @Before
    public void cameras() {
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    private static void addCamera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(facing, info);
    }

    /**
     * The looper is idled first, because a screen may start the next activity from posted work.
     * The test fails if the next started intent names another class, and otherwise runs that
     * screen through setup. The controller is returned so callers can still pause and resume it.
     */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the congratulation screen directly, passing the day number in the DAY_NO extra, as
     * the exercise screen's intent does.
     */
    private WelleTec_CongratulationScreen congrats(int day) {
        return Robolectric.buildActivity(WelleTec_CongratulationScreen.class,
                new Intent(app, WelleTec_CongratulationScreen.class).putExtra("DAY_NO", day)).setup().get();
    }

    /**
     * Starting from 3 completed days, this walks home, dashboard, day details and exercise
     * screens. It then checks that finishing day 4 raises the stored count to 4 and that the
     * dashboard marks day 4, but not day 5, as done.
     */
    @Test
    public void dayFourFromTheAppsStartIsStoredAndShownDoneOnTheDashboard() {
        WelleTec_AppPreferences.setCompletedDays(app, 3);
        WelleTec_MainActivity home = Robolectric.setupActivity(WelleTec_MainActivity.class);
        ShadowLooper.idleMainLooper();
        click(home, R.id.lay1);
        WelleTec_DashBoardScreen dash = next(home, WelleTec_DashBoardScreen.class);
        assertNotEquals(View.VISIBLE, dash.findViewById(R.id.done_Day4).getVisibility());
        click(dash, R.id.btnStart);
        WelleTec_DayExerciseDetails details = next(dash, WelleTec_DayExerciseDetails.class);
        click(details, R.id.goBtn);
        WelleTec_ExerciseScreen exe = next(details, WelleTec_ExerciseScreen.class);
        ShadowActivity shadowExe = Shadows.shadowOf(exe);
        Intent started = null;
        // Done is pressed until some activity starts, up to 40 times. If nothing starts, started
        // stays null and the next line fails.
        for (int i = 0; i < 40 && started == null; i++) {
            click(exe, R.id.excDoneBtn);
            started = shadowExe.getNextStartedActivity();
        }
        assertEquals(WelleTec_CongratulationScreen.class.getName(), started.getComponent().getClassName());
        WelleTec_CongratulationScreen c = Robolectric.buildActivity(WelleTec_CongratulationScreen.class, started).setup().get();
        assertEquals("4", text(c, R.id.dayNo_TV));
        assertEquals(4, WelleTec_AppPreferences.getCompletedDays(app));
        click(c, R.id.btnFinish);
        assertTrue(c.isFinishing());
        dash = next(c, WelleTec_DashBoardScreen.class);
        assertEquals(View.VISIBLE, dash.findViewById(R.id.done_Day4).getVisibility());
        assertNotEquals(View.VISIBLE, dash.findViewById(R.id.done_Day5).getVisibility());
    }

    @Test
    public void anEarlierDayKeepsTheCountAndTheReminderButtonOpensSettings() {
        WelleTec_AppPreferences.setCompletedDays(app, 4);
        // With 4 days already stored, finishing day 2 shows 2 but must not lower the stored count.
        WelleTec_CongratulationScreen c = congrats(2);
        assertEquals("2", text(c, R.id.dayNo_TV));
        assertEquals(4, WelleTec_AppPreferences.getCompletedDays(app));
        ArrayList<View> found = new ArrayList<View>();
        // The reminder button is found through its content description, and the first match is
        // clicked.
        c.getWindow().getDecorView().findViewsWithText(found, "Remind", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        next(c, WelleTec_Setting_Activity.class);
    }

    /**
     * The permissions the selfie button requests, in the order the simulated result lists its
     * answers.
     */
    private static final String[] BOTH = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The system's permission dialog: checks what is asked and answers it. */
    private static void answer(Activity a, int camera, int storage) {
        ShadowActivity sa = Shadows.shadowOf(a);
        Intent ask = sa.getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(BOTH, ask.getStringArrayExtra(NAMES));
        sa.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, BOTH)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {camera, storage}));
        ShadowLooper.idleMainLooper();
    }

    /**
     * button1 is the dialog's positive button.
     */
    private static void ok() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * In order, it covers a camera denial that may be asked again, a final camera denial, a
     * storage-only denial, grants given in the answer, and grants held before the click.
     */
    @Test
    public void selfieAsksForCameraAndStorageAndHandlesEachAnswer() {
        int no = PackageManager.PERMISSION_DENIED, yes = PackageManager.PERMISSION_GRANTED;
        WelleTec_CongratulationScreen c = congrats(4);
        ShadowActivity sc = Shadows.shadowOf(c);
        click(c, R.id.selfieBtn);
        // a denial that may be asked again: Warning!, OK asks again
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The Warning dialog's OK must ask again, which the next answer call proves by finding a
        // second request intent.
        answer(c, no, yes);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Warning!", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        ok();
        // a denial that may not: OK opens the app's details settings
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answer(c, no, yes);
        // Without a rationale to show, OK must send the user to this package's application-details
        // settings.
        ok();
        Intent settings = sc.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // storage alone denied is a denial too
        click(c, R.id.selfieBtn);
        answer(c, yes, no);
        ok();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sc.getNextStartedActivity().getAction());
        // granted in the answer, or beforehand: the selfie screen for that day
        click(c, R.id.selfieBtn);
        answer(c, yes, yes);
        assertEquals(4, next(c, WelleTec_SelfieScreen.class).getIntent().getIntExtra("DAY_NO", 0));
        Shadows.shadowOf(app).grantPermissions(BOTH);
        c = congrats(4);
        click(c, R.id.selfieBtn);
        // When both permissions are already held, the screen asks for nothing and goes straight to
        // the selfie screen; only in this path is the congratulation screen expected to finish.
        assertNull(Shadows.shadowOf(c).getLastRequestedPermission());
        assertEquals(4, next(c, WelleTec_SelfieScreen.class).getIntent().getIntExtra("DAY_NO", 0));
        assertTrue(c.isFinishing());
    }

    private static ShadowCamera camera() {
        return Shadows.shadowOf(WelleTec_SelfieScreen.camera);
    }

    /** The picture shown: its size and whether its top edge is red (the JPEG's left half). */
    private static String shown(Activity a) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.camera_image)).getDrawable()).getBitmap();
        return b.getWidth() + "x" + b.getHeight() + (Color.red(b.getPixel(15, 2)) > 200 ? " red top" : " blue top");
    }

    /**
     * The camview size is read before sharing because the saved file must match that view's size,
     * not the 40x30 picture. The file must start with the JPEG marker byte 0xD8 after 0xFF, and
     * must be the one a chooser intent shares as image/jpg.
     */
    private static void shared(WelleTec_SelfieScreen s, String name) throws Exception {
        View cam = s.findViewById(R.id.camview);
        String size = cam.getWidth() + "x" + cam.getHeight();
        click(s, R.id.btn_Done_and_Share);
        File file = new File(Environment.getExternalStorageDirectory(), "My Custom Folder/" + name);
        byte[] jpeg = java.nio.file.Files.readAllBytes(file.toPath());
        assertEquals((byte) 0xD8, jpeg[1]); // JPEG
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(size, saved.getWidth() + "x" + saved.getHeight());
        Intent chooser = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void selfieShowsTheDayPreviewsCapturesRetakesSharesAndCancels() throws Exception {
        Shadows.shadowOf(app).grantPermissions(BOTH);
        // The day-4 details screen is set up before the selfie flow; the selfie list below is then
        // expected to hold 4 rows, with row 3 reading Hammer Curl, 20s.
        Robolectric.buildActivity(WelleTec_DayExerciseDetails.class,
                new Intent(app, WelleTec_DayExerciseDetails.class).putExtra("DAY_NO", 4)).setup();
        WelleTec_CongratulationScreen c = congrats(4);
        // The time is formatted before and after opening the screen, so a minute that turns over
        // in between still matches one of the two.
        String before = DateFormat.getTimeFormat(app).format(new Date());
        click(c, R.id.selfieBtn);
        ActivityController<WelleTec_SelfieScreen> sc = start(c, WelleTec_SelfieScreen.class);
        WelleTec_SelfieScreen s = sc.get();
        assertEquals("Day 4 Challange Completed", text(s, R.id.congratsTV));
        String time = text(s, R.id.timeTV);
        assertTrue(time.equals(before) || time.equals(DateFormat.getTimeFormat(app).format(new Date())));
        ListView list = (ListView) s.findViewById(R.id.exeItemsLV_selfie);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Hammer Curl", ((TextView) row.findViewById(R.id.exeType)).getText().toString());
        assertEquals("20s", ((TextView) row.findViewById(R.id.exeValue)).getText().toString());
        // the back camera previews on the screen's surface
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera().isPreviewing());
        assertSame(((SurfaceView) s.findViewById(R.id.sview)).getHolder(), camera().getPreviewDisplay());
        assertEquals(90, camera().getDisplayOrientation());
        // capture: the picture turned 90 degrees, with retake and share
        click(s, R.id.btnCapture);
        assertEquals("30x40 red top", shown(s));
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_retake).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_Done_and_Share).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.btnCapture).getVisibility());
        // retake: back to the preview
        click(s, R.id.btn_retake);
        assertNull(((BitmapDrawable) ((ImageView) s.findViewById(R.id.camera_image)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, s.findViewById(R.id.btnCapture).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.btn_Done_and_Share).getVisibility());
        assertTrue(camera().isPreviewing());
        // a volume key captures too, once, even pressed twice; share saves MyImage1, then MyImage2
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ShadowLooper.idleMainLooper();
        assertEquals("30x40 red top", shown(s));
        // Files are numbered per share, so the first share writes MyImage1.jpeg and the next
        // writes MyImage2.jpeg.
        shared(s, "MyImage1.jpeg");
        // Pausing and resuming stands in for coming back from the chooser; the captured picture
        // and the retake button must survive it.
        sc.pause().resume(); // back from the chooser
        assertEquals("30x40 red top", shown(s));
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_retake).getVisibility());
        click(s, R.id.btn_retake);
        click(s, R.id.btnCapture);
        shared(s, "MyImage2.jpeg");
        sc.pause().resume();
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_cancel).getVisibility());
        click(s, R.id.btn_cancel);
        next(s, WelleTec_DashBoardScreen.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void switchOpensTheFrontCameraOnlyWhenTheDeviceHasOne() throws Exception {
        // The selfie screen is built directly for day 2, so it opens with the back camera, id 0.
        WelleTec_SelfieScreen s = Robolectric.buildActivity(WelleTec_SelfieScreen.class,
                new Intent(app, WelleTec_SelfieScreen.class).putExtra("DAY_NO", 2)).setup().get();
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false);
        click(s, R.id.btn_switchCamera);
        assertEquals("This device has no front camera", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera().isPreviewing());
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Camera back = WelleTec_SelfieScreen.camera;
        click(s, R.id.btn_switchCamera);
        // Switching releases the back camera before opening id 1. The front preview is still
        // expected at display orientation 90, and its picture comes out with the JPEG's blue right
        // half on top.
        assertTrue(Shadows.shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera().isPreviewing());
        assertEquals(90, camera().getDisplayOrientation());
        click(s, R.id.btnCapture);
        assertEquals("30x40 blue top", shown(s));
        Camera front = WelleTec_SelfieScreen.camera;
        click(s, R.id.btn_retake);
        // Retake releases the front camera and opens id 1 again rather than returning to the back
        // camera.
        assertTrue(Shadows.shadowOf(front).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(s, R.id.btn_switchCamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // storage that can't be written: an error and no picture, and the screen stays
        File folder = new File(Environment.getExternalStorageDirectory(), "My Custom Folder");
        // The delete works only if the folder already exists and is empty. Putting a plain file
        // under the same name makes writing there fail, so capture must toast Error and leave no
        // bitmap shown.
        assertTrue(folder.delete() && folder.createNewFile());
        click(s, R.id.btnCapture);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(((BitmapDrawable) ((ImageView) s.findViewById(R.id.camera_image)).getDrawable()).getBitmap());
    }
}
