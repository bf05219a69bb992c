/*
 * Ties a Camera to this SurfaceView's holder and keeps preview running only while the surface
 * exists. A camera can arrive before or after the surface. setCamera stores it and starts preview
 * at once if the surface is there. Otherwise surfaceCreated later replays setCamera with the
 * stored camera. surfaceDestroyed stops preview but keeps the camera, so the next surfaceCreated
 * starts it again. switchCamera only attaches the display and rotation, leaving preview start to
 * the caller.
 */
package pt.bridabex.sim;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The content of SimCamera: shows the camera's live preview while its surface exists. The
 * screens are portrait, so the preview is turned 90 degrees like the photos.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder mHolder;
	private Camera mCamera;
	/**
	 * Set and cleared only by the surface callbacks; setCamera checks it before touching the
	 * holder, which has no surface to draw on until surfaceCreated.
	 */
	private boolean mHasSurface;

	public Preview(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Needed before Android 3.0, where the camera fills the surface's buffers itself.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Shows the camera's preview as soon as the surface exists. Null lets the camera go; the
	 * caller releases it.
	 */
	public void setCamera(Camera camera) {
		mCamera = camera;
		// With a null camera, or before the surface exists, only the field changes; surfaceCreated
		// repeats this call later.
		if (mCamera != null && mHasSurface) {
			switchCamera(mCamera);
			mCamera.startPreview();
		}
	}

	/**
	 * Points another camera at this surface. The caller starts its preview.
	 */
	public void switchCamera(Camera camera) {
		mCamera = camera;
		try {
			camera.setPreviewDisplay(mHolder);
		} catch (IOException e) {
			Log.e("Preview", "Exception in setPreviewDisplay", e);
		}
		camera.setDisplayOrientation(90);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		// Replays the camera stored earlier, so a setCamera that came before the surface still
		// gets its preview started here.
		setCamera(mCamera);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
		if (mCamera != null) {
			// The camera is kept rather than cleared, so a later surfaceCreated restarts its
			// preview without the caller setting it again.
			mCamera.stopPreview();
		}
	}
}
