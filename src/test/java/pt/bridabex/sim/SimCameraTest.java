/*
 * Robolectric tests of SimCamera. They cover the preview under the toolbar, the flash toggle,
 * saving a photo and opening it in Simify, ignoring a second shutter tap, and picking from the
 * gallery. Gallery answers media-store queries with a fixed DCIM path, so a picked URI maps to a
 * known file. SlowCamera holds the JPEG callback until the test fires it, which shows a second
 * takePicture never reaches the camera. app sets SimApp's image directory as the splash would.
 * createSurface calls the surface callbacks, which Robolectric does not fire on its own.
 */
package pt.bridabex.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;

/** The camera screen: preview, flash, photo and gallery. */
@RunWith(RobolectricTestRunner.class)
public class SimCameraTest {

	/** The media store's images, as a gallery would answer: each id is a file in DCIM. */
	public static class Gallery extends ContentProvider {
		/**
		 * Creation always succeeds; there is nothing to load.
		 */
		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores projection, selection and order, and always returns a single row whose only
		 * column is the image's file path.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Example: a URI ending in segment 7 yields /sdcard/DCIM/7.jpg, which the gallery test
			// expects as SimApp's image path.
			c.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg" });
			return c;
		}
		/**
		 * The write operations change nothing, as the tests only read.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** A camera that, like a device's, answers a photo later and refuses a second one meanwhile. */
	@Implements(Camera.class)
	public static class SlowCamera extends ShadowCamera {
		/**
		 * Static so the test can fire the callback after the clicks; it must be reset before each
		 * use, or the first takePicture would already throw.
		 */
		static Camera.PictureCallback pending;
		@Implementation
		protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// A second call while a photo is pending throws, so a test that passes proves
			// SimCamera never made one.
			if (pending != null) throw new RuntimeException("takePicture failed");
			pending = jpeg;
		}
	}

	static SimApp app() {
		SimApp app = (SimApp) RuntimeEnvironment.getApplication();
		// SimCamera's tests start without the splash, so the directory the splash would leave in
		// SimApp is filled in from the same string resource.
		app.setmImgDirectory(app.getString(R.string.directory));
		return app;
	}

	/** What the device does once the preview's surface is there. */
	static ShadowSurfaceView.FakeSurfaceHolder createSurface(SimCamera activity) {
		// The Preview is the content's first child; the toolbar sits at index 1 above it.
		Preview preview = (Preview) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Every registered callback, the Preview included, sees surfaceCreated, which is what
		// starts the camera's preview.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
		return holder;
	}

	@Test
	public void cameraShowsItsPreviewUnderTheToolbar() {
		app();
		SimCamera activity = Robolectric.setupActivity(SimCamera.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The toolbar is added after the preview, so it draws on top.
		assertTrue(content.getChildAt(1) instanceof CameraPreviewHolder);
		// With no flash feature declared, the flash toggle stays hidden.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tgFlash).getVisibility());

		SurfaceHolder holder = createSurface(activity);
		// Preview runs on the surface just created, rotated 90 degrees.
		assertTrue(shadowOf(activity.mCamera).isPreviewing());
		assertSame(holder, shadowOf(activity.mCamera).getPreviewDisplay());
		assertEquals(90, shadowOf(activity.mCamera).getDisplayOrientation());

		int[] at = new int[2];
		for (int id : new int[] { R.id.btCam2, R.id.btBiblio, R.id.btmanifest }) {
			View v = activity.findViewById(id);
			v.getLocationOnScreen(at);
			// Each toolbar button must have a width and fit inside the content on both axes.
			assertTrue(v.getWidth() > 0 && at[0] + v.getWidth() <= content.getWidth());
			assertTrue(at[1] + v.getHeight() <= content.getHeight());
		}
	}

	@Test
	public void flashToggleFollowsAndSetsTheCamerasFlashMode() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Camera c = Camera.open();
		Camera.Parameters p = c.getParameters();
		p.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
		c.setParameters(p);
		// Flash mode is set on a camera opened and released beforehand; the toggle's checked state
		// must then come from the camera's parameters when SimCamera opens it.
		c.release();

		SimCamera activity = Robolectric.setupActivity(SimCamera.class);
		ToggleButton flash = activity.findViewById(R.id.tgFlash);
		assertEquals(View.VISIBLE, flash.getVisibility());
		assertTrue(flash.isChecked());

		flash.performClick();
		// Each click flips the live camera's flash mode between off and on.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.mCamera.getParameters().getFlashMode());
		flash.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_ON, activity.mCamera.getParameters().getFlashMode());
	}

	@Test
	public void photoIsSavedOverTheLastOneAndShownInSimify() throws Exception {
		SimApp app = app();
		File photo = new File(Environment.getExternalStorageDirectory() + "/Sim/photo.jpg");
		photo.getParentFile().mkdirs();
		// An existing file with known bytes, so the changed contents show the photo is written
		// over it.
		Files.write(photo.toPath(), "old".getBytes());

		SimCamera activity = Robolectric.setupActivity(SimCamera.class);
		Camera camera = activity.mCamera;
		// The default shadow delivers the photo during the click, so everything below can be
		// checked at once.
		activity.findViewById(R.id.btCam2).performClick();

		assertEquals(photo.getPath(), app.getmImgUri());
		assertNotEquals("old", new String(Files.readAllBytes(photo.toPath())));
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Simify.class.getName(), next.getComponent().getClassName());

		Simify simify = Robolectric.buildActivity(Simify.class, next).setup().get();
		ImageView image = simify.findViewById(R.id.imageHolder);
		BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
		// Simify decodes its bitmap from the same path SimCamera stored in SimApp.
		assertEquals(photo.getPath(), shadowOf(shown.getBitmap()).getCreatedFromPath());
	}

	@Test
	@Config(shadows = SlowCamera.class)
	public void secondShutterTapBeforeThePhotoIsIgnored() {
		app();
		// Cleared because the static field could keep a callback from an earlier run.
		SlowCamera.pending = null;
		SimCamera activity = Robolectric.setupActivity(SimCamera.class);
		activity.findViewById(R.id.btCam2).performClick();
		// This tap must not reach takePicture, or SlowCamera throws.
		activity.findViewById(R.id.btCam2).performClick();

		// Delivering the held photo, even an empty one, finishes SimCamera and opens Simify.
		SlowCamera.pending.onPictureTaken(new byte[0], activity.mCamera);
		assertTrue(activity.isFinishing());
		assertEquals(Simify.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void galleryPickOpensSimifyAndCancelReopensTheCamera() {
		SimApp app = app();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		SimCamera activity = Robolectric.setupActivity(SimCamera.class);

		activity.findViewById(R.id.btBiblio).performClick();
		// Leaving for the gallery releases the camera first.
		assertNull(activity.mCamera);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		// A cancel must keep SimCamera open and reopen a camera, whose preview starts once a
		// surface exists.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		createSurface(activity);
		assertTrue(shadowOf(activity.mCamera).isPreviewing());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.btBiblio).performClick();
		Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		// Gallery maps the picked URI's segment 7 to /sdcard/DCIM/7.jpg, which SimCamera must
		// store as the image path before opening Simify.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals("/sdcard/DCIM/7.jpg", app.getmImgUri());
		assertTrue(activity.isFinishing());
		assertEquals(Simify.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
