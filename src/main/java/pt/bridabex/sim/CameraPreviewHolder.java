/*
 * A LinearLayout subclass that adds only the two-argument constructor layout inflation calls, so
 * layout XML can name it as its root.
 */
package pt.bridabex.sim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The toolbar that SimCamera lays over the camera preview: the root view of layout simcamera.
 */
public class CameraPreviewHolder extends LinearLayout {

	public CameraPreviewHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
