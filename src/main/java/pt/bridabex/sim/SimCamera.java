/*
 * Full-screen camera screen: a Preview view fills the activity and an inflated toolbar is laid
 * over it. onResume opens the camera and hands it to the preview, while onPause and onDestroy
 * release it, as does each button that leaves the screen. A capture is rotated, saved as a JPEG
 * under external storage, its path stored in SimApp and Simify opened; a gallery pick stores its
 * file path the same way. bTakingPicture stops a second shutter press from starting another
 * capture.
 */
package pt.bridabex.sim;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SimCamera extends Activity {

	private Preview mPreview;
	Camera mCamera;
	LayoutInflater li;
	CameraPreviewHolder mToolbar;
	Button mSwitchCam;
	Button mButtonBibl;
	Button mButtonCam;
	Button mManifesto;
	ToggleButton mFlashOn;
	int defaultCameraId;
	boolean bFlashOn;
	boolean bTakingPicture;
	int cameraCurrentlyLocked;
	int numberOfCameras;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		bFlashOn = false;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The camera preview is the content of the activity,
		// with the toolbar laid over it.
		mPreview = new Preview(this);
		
		li = LayoutInflater.from(getBaseContext());		
		mToolbar = (CameraPreviewHolder) li.inflate(
				R.layout.simcamera, null);
		setContentView(mPreview);
		
		// The flash toggle is hidden on devices without a flash, and onResume checks this
		// visibility before reading flash parameters.
		mFlashOn = (ToggleButton) mToolbar.findViewById(R.id.tgFlash);	
		
		// verificar se possui flash
		if (
				 !getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
				)
		{
			// não possui flash, tornar invisivel
			mFlashOn.setVisibility(Button.INVISIBLE);
		}
		
			
		mButtonCam = (Button) mToolbar.findViewById(R.id.btCam2);
		mSwitchCam = (Button) mToolbar.findViewById(R.id.btswitch);
		mButtonBibl = (Button) mToolbar.findViewById(R.id.btBiblio);
		mManifesto = (Button) mToolbar.findViewById(R.id.btmanifest);
		
		
		mFlashOn.setOnClickListener(clickListener);
		mButtonCam.setOnClickListener(clickListener);
		mButtonBibl.setOnClickListener(clickListener);
		mManifesto.setOnClickListener(clickListener);

		DisplayMetrics d = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(d);

		// The toolbar gets the display height as its width and the display width as its height.
		ViewGroup.LayoutParams layoutParamsControl = (new ViewGroup.LayoutParams(
				d.heightPixels, d.widthPixels));

		addContentView(mToolbar, layoutParamsControl);
		
		mSwitchCam.setVisibility(Button.INVISIBLE);
		
		// With one camera counted, (cameraCurrentlyLocked + 1) % numberOfCameras in the switch
		// handler always yields 0.
		numberOfCameras = 1;
		defaultCameraId = 1;
		
	}
	
	@Override
	protected void onDestroy() {
		
		if (mCamera != null) {
			mPreview.setCamera(null);
			mCamera.release();
			mCamera = null;
		}
		
		mFlashOn = null;
		mSwitchCam = null;
		mToolbar = null;
		
		super.onDestroy();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A photo cut short by a pause never answers, so the shutter works again.
		bTakingPicture = false;
		
		try {
			// Camera.open() throws a RuntimeException when no camera can be opened; it is caught,
			// mCamera is left as it was, and the preview is then given that value.
			mCamera = Camera.open();
			
			if ( mFlashOn.getVisibility() == Button.VISIBLE)
			{
				Camera.Parameters p = mCamera.getParameters();
				// Only the ON and OFF modes are mirrored to the toggle; any other mode leaves the
				// toggle and bFlashOn unchanged.
				if (p.getFlashMode().equals(Parameters.FLASH_MODE_ON))
				{
					mFlashOn.setChecked(true);
					bFlashOn = true;
					mToolbar.invalidate();
				}
				else if (p.getFlashMode().equals(Parameters.FLASH_MODE_OFF)){
					mFlashOn.setChecked(false);
					bFlashOn = false;
					mToolbar.invalidate();
				}
			}
			
		} catch (RuntimeException r) {
			r.printStackTrace();
		}
		
		cameraCurrentlyLocked = defaultCameraId;
		mPreview.setCamera(mCamera);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCamera != null) {
			mPreview.setCamera(null);
			mCamera.release();
			mCamera = null;
		}
	}
	
	/**
	 * Reads the DATA column of the first row the content URI returns, which is the file path of
	 * the picked image.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// The request code is not checked, so any RESULT_OK stores the returned URI's file path
		// and replaces this screen with Simify.
		if (resultCode == Activity.RESULT_OK){
			Uri targetUri = data.getData();
						
			((SimApp)getApplication()).setmImgUri( getRealPathFromURI(targetUri));
			
			finish();
			startActivity(new Intent( getApplication(), Simify.class));
			
		}else // RELOAD CAMERA
		{
			// Any other result means nothing was picked; the camera was released before the picker
			// opened, so it is reopened here.
			try {
				mCamera = Camera.open();
				
			} catch (RuntimeException r) {
				r.printStackTrace();
			}
			
			cameraCurrentlyLocked = defaultCameraId;
			mPreview.setCamera(mCamera);
		}
		
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v)
		{
			switch (v.getId())
			{	
			case R.id.tgFlash:
				// The toggle's new checked state decides the flash mode. bFlashOn follows it even
				// when no camera is open, and onResume resyncs both from the camera.
				if (mFlashOn.isChecked())
				{
					// activar flash
					
					if(mCamera != null)
					{
						Camera.Parameters p = mCamera.getParameters();
						p.setFlashMode(Parameters.FLASH_MODE_ON);
						mCamera.setParameters(p);
						mToolbar.invalidate();
					}
					
					bFlashOn = true;
				}
				else
				{
					// desactivar flash
					
					if(mCamera != null)
					{
						
						Camera.Parameters p = mCamera.getParameters();
						p.setFlashMode(Parameters.FLASH_MODE_OFF);
						mCamera.setParameters(p);
						mToolbar.invalidate();
					}
					bFlashOn = false;
				}
				
				break;
			case R.id.btBiblio:
				
				
				// Released before the gallery opens so another app can use the camera;
				// onActivityResult reopens it if nothing is picked.
				if (mCamera != null) {
					mCamera.stopPreview();
					mPreview.setCamera(null);
					mCamera.release();
					mCamera = null;
				}
				
				Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);	

				startActivityForResult(intent, 0);
				
				break;
			case R.id.btswitch:
			{
				if (mCamera != null) {
					mCamera.stopPreview();
					mPreview.setCamera(null);
					mCamera.release();
					mCamera = null;
				}
				
				mCamera = Camera.open();
				cameraCurrentlyLocked = (cameraCurrentlyLocked + 1) % numberOfCameras;
				mPreview.switchCamera(mCamera);
				mCamera.startPreview();
			}	break;
			case R.id.btmanifest:
			{
				
				if (mCamera != null) {
					mCamera.stopPreview();
					mPreview.setCamera(null);
					mCamera.release();
					mCamera = null;
				}
				
				// Releasing first leaves the camera free while Manifesto shows; onResume reopens
				// it on return.
				startActivity(new Intent(SimCamera.this, Manifesto.class));
				
			} break;
			case R.id.btCam2:
			{
				// Invalidate main tool bar
				mToolbar.invalidate();
				
				
				// TAKE PICTURE
				takePicture();
			} break;
			default: break;

			}
		}
	};

	Camera.PictureCallback photoCallback = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			
			// Cleared first so that both error paths below leave the shutter usable again.
			bTakingPicture = false;
			
			Matrix m = new Matrix();
			// The decoded picture is rotated 90 degrees and re-encoded as JPEG at quality 100
			// before it is written.
			m.setRotate(90);
			Bitmap b;
			
			b = BitmapFactory.decodeByteArray(data, 0, data.length);
			
			if(b == null)
			{
				Toast.makeText(SimCamera.this, "Erro a obter imagem", Toast.LENGTH_LONG).show();
				
			}else
			{
				b = Bitmap.createBitmap(b,0,0,b.getWidth(),b.getHeight(), m, false);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				data = bos.toByteArray();
				
				try {
					bos.flush();
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
								
				// The path is plain string concatenation of the storage root and SimApp's
				// directory string, so that string supplies any separator.
				File dir = new File(Environment.getExternalStorageDirectory() + ((SimApp) getApplicationContext()).getmImgDirectory());
											
				dir.mkdirs();
				
				// Every capture overwrites the single photo.jpg in that directory.
				File photo = new File(dir, "photo.jpg");
				
				if (photo.exists()) {
				    photo.delete();
				}
							
				try {					

					FileOutputStream fos = new FileOutputStream(photo.getPath());
					try {
						fos.write(data);
					} finally {
						fos.close();
					}
					
											
					((SimApp)getApplicationContext()).setmImgUri(photo.getPath());
					
					// The camera is released before handing over to Simify.
					if (mCamera != null) {
						mCamera.stopPreview();
						mPreview.setCamera(null);
						mCamera.release();
						mCamera = null;
					}
					
					SimCamera.this.finish();
					startActivity(new Intent(getApplication(), Simify.class));

				} catch (IOException e) {
					Log.e("SimCamera", "Exception in photoCallback", e);
					Toast.makeText(SimCamera.this, "Ocorreu um erro ao gravar a imagem", Toast.LENGTH_LONG).show();
					// On a write failure the preview restarts so another picture can be taken.
					camera.startPreview();
				}
				
			}
			
		}

	};

	/**
	 * bTakingPicture is set before capture and cleared in photoCallback or in onResume, so presses
	 * while a capture is pending are ignored.
	 */
	public void takePicture() {
		// Does nothing while the camera is not open or a photo is still being taken.
		if (mCamera != null && !bTakingPicture) {
			bTakingPicture = true;
			mCamera.takePicture(null, null, photoCallback);
		}
	}

}
