/*
 * Loads the photo at SimApp's image path into imageHolder and manages stickers as ImageViews in
 * frameLayout1. btSim3 opens StickerList for a result. When it returns OK, the last id in SimApp's
 * placed-sticker list becomes a new draggable view tagged with that id. btCam3 clears SimApp's
 * stickers and goes back to SimCamera. Dragging moves a sticker by its top and left margins.
 * Releasing the finger over the garbage view removes both the view and its id from SimApp, so the
 * views and the list stay in step.
 */
package pt.bridabex.sim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the photo whose path SimApp holds, with the stickers chosen in StickerList laid over it.
 * A sticker follows the finger, and leaves the photo when it is dropped on the trash.
 */
public class Simify extends Activity {

	FrameLayout mStickers;
	View mGarbage;
	/**
	 * Offset from the sticker's top-left margin to the finger at ACTION_DOWN, kept so the sticker
	 * does not jump to put its corner under the finger.
	 */
	int mTouchX;
	int mTouchY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.simify);

		ImageView image = (ImageView) findViewById(R.id.imageHolder);
		image.setImageBitmap(BitmapFactory.decodeFile(((SimApp) getApplication()).getmImgUri()));

		mStickers = (FrameLayout) findViewById(R.id.frameLayout1);
		mGarbage = findViewById(R.id.garbage);
		findViewById(R.id.btSim3).setOnClickListener(clickListener);
		findViewById(R.id.btCam3).setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// StickerList adds the chosen sticker at the end of SimApp's placed stickers.
		if (resultCode == Activity.RESULT_OK) {
			ArrayList<Integer> placed = ((SimApp) getApplication()).getmLstStickers();
			// Any result other than OK, such as a cancel, adds nothing; the request code is not
			// checked, as StickerList is the only activity started for a result here.
			Integer id = placed.get(placed.size() - 1);
			Drawable d = getResources().getDrawable(id);
			ImageView sticker = new ImageView(this);
			sticker.setImageDrawable(d);
			// The tag carries the drawable id so that a drop on the trash can remove the matching
			// entry from SimApp's list.
			sticker.setTag(id);
			sticker.setOnTouchListener(dragListener);
			// A fixed size, so that the sticker keeps it near the edges too.
			mStickers.addView(sticker, new FrameLayout.LayoutParams(d.getIntrinsicWidth(), d.getIntrinsicHeight()));
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v)
		{
			switch (v.getId())
			{
			case R.id.btSim3:
				// The result arrives in onActivityResult above.
				startActivityForResult(new Intent(Simify.this, StickerList.class), 0);
				break;
			case R.id.btCam3:
				((SimApp) getApplication()).clearStickers();
				startActivity(new Intent(Simify.this, SimCamera.class));
				// Finishing keeps a single Simify on the back stack; the stickers were cleared
				// just before, so the next photo starts with none.
				finish();
				break;
			default: break;
			}
		}
	};

	View.OnTouchListener dragListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) v.getLayoutParams();
			// Screen coordinates, as the sticker moves under the finger.
			int x = Math.round(event.getRawX());
			int y = Math.round(event.getRawY());
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// Example: sticker at margins (0, 0), finger down at raw (10, 10), giving an
				// offset of (10, 10).
				mTouchX = x - l.leftMargin;
				mTouchY = y - l.topMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				// Continuing the example: a move to (60, 110) sets margins (50, 100), keeping the
				// finger at the same point of the sticker.
				l.setMargins(x - mTouchX, y - mTouchY, 0, 0);
				v.setLayoutParams(l);
				break;
			case MotionEvent.ACTION_UP:
				int[] pos = new int[2];
				mGarbage.getLocationOnScreen(pos);
				Rect trash = new Rect(pos[0], pos[1], pos[0] + mGarbage.getWidth(), pos[1] + mGarbage.getHeight());
				// Only the finger's point is tested against the trash in screen coordinates, not
				// the sticker's area, so a sticker that overlaps the trash but is released outside
				// it stays.
				if (trash.contains(x, y)) {
					mStickers.removeView(v);
					((SimApp) getApplication()).removeSticker((Integer) v.getTag());
				}
				break;
			default: break;
			}
			// Returning true claims the gesture; a listener that returns false for ACTION_DOWN
			// gets no MOVE or UP events.
			return true;
		}
	};
}
