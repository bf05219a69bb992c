/*
 * Robolectric tests of the sticker flow between Simify and StickerList. openPhoto fills SimApp
 * with the six shipped stickers and a photo path, then opens Simify. openList clicks btSim3 and
 * builds StickerList from the intent Simify started for a result. choose taps one entry and hands
 * StickerList's result code and intent back through receiveResult with that same intent. Then
 * Simify's onActivityResult adds the view. touch dispatches synthetic events whose coordinates the
 * drag listener reads as screen positions. The tests check the two-column list, that chosen
 * stickers appear in order, drag and trash behaviour, and that going back to the camera empties
 * the list.
 */
package pt.bridabex.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The stickers on the photo: Simify and StickerList. */
@RunWith(RobolectricTestRunner.class)
public class SimifyTest {

	SimApp app;
	Simify simify;

	@Before
	public void openPhoto() {
		app = (SimApp) RuntimeEnvironment.getApplication();
		// What the splash leaves in SimApp for the array that the app ships.
		app.setmAvailableStickers(new ArrayList<Integer>(Arrays.asList(R.drawable.bigode, R.drawable.cerveja,
				R.drawable.galo_barcelos, R.drawable.sardinha, R.drawable.sol, R.drawable.sim_nacional)));
		app.setmImgUri("/sdcard/DCIM/1.jpg");
		simify = Robolectric.setupActivity(Simify.class);
		// Runs work posted to the main thread, so views are laid out before a test measures or
		// touches them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent opened;

	/** Opens StickerList from btSim3. */
	StickerList openList() {
		simify.findViewById(R.id.btSim3).performClick();
		// The intent is kept so choose can hand the result back against the same request.
		opened = shadowOf(simify).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(StickerList.class, opened).setup().get();
	}

	/** Taps button number index of StickerList and hands its result back to Simify. */
	void choose(int index) {
		StickerList list = openList();
		((ViewGroup) list.findViewById(R.id.stickerList)).getChildAt(index).performClick();
		assertTrue(list.isFinishing());
		// Passing StickerList's own result code means a list that did not set OK adds no sticker.
		shadowOf(simify).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	ViewGroup stickers() {
		return simify.findViewById(R.id.frameLayout1);
	}

	static void touch(View v, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// The event is created with no offset, so the raw coordinates the drag listener reads
		// equal x and y.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void chosenStickersShowOverThePhoto() {
		StickerList shown = openList();
		RelativeLayout list = shown.findViewById(R.id.stickerList);
		assertEquals(6, list.getChildCount());
		int half = shown.getResources().getDisplayMetrics().widthPixels / 2;
		for (int i = 0; i < list.getChildCount(); i++) {
			RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) list.getChildAt(i).getLayoutParams();
			// Two columns, the wide sticker scaled down to fit in its half.
			assertTrue(l.width < half);
			// Even indexes centre in the left half and odd ones in the right, so each row holds
			// two stickers.
			assertEquals(i % 2 == 0, l.leftMargin + l.width / 2 < half);
			if (i >= 2) {
				RelativeLayout.LayoutParams above = (RelativeLayout.LayoutParams) list.getChildAt(i - 2).getLayoutParams();
				// Each sticker starts no higher than the bottom of the one two places before, so
				// rows never overlap.
				assertTrue(l.topMargin >= above.topMargin + above.height);
			}
		}

		choose(2);
		choose(4);
		// Indexes 2 and 4 of the available list, in the order they were chosen.
		assertEquals(Arrays.asList(R.drawable.galo_barcelos, R.drawable.sol), app.getmLstStickers());
		assertEquals(2, stickers().getChildCount());
		ImageView second = (ImageView) stickers().getChildAt(1);
		assertEquals(R.drawable.sol, second.getTag());
		assertNotNull(second.getDrawable());
		// A positive width shows the sticker was laid out at its intrinsic size.
		assertTrue(second.getWidth() > 0);
	}

	@Test
	public void stickerDroppedOnTheTrashLeavesAndOneDroppedElsewhereStays() {
		choose(0);
		choose(1);
		View moved = stickers().getChildAt(0);
		touch(moved, MotionEvent.ACTION_DOWN, 10, 10);
		touch(moved, MotionEvent.ACTION_MOVE, 60, 110);
		touch(moved, MotionEvent.ACTION_UP, 60, 110);
		FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) moved.getLayoutParams();
		// Down at (10, 10) on a sticker at margins (0, 0) gives an offset of (10, 10); up at (60,
		// 110) leaves margins (50, 100).
		assertEquals(50, l.leftMargin);
		assertEquals(100, l.topMargin);

		View trash = simify.findViewById(R.id.garbage);
		int[] at = new int[2];
		trash.getLocationOnScreen(at);
		// The centre of the trash in screen coordinates lies inside the rectangle Simify checks on
		// release.
		int x = at[0] + trash.getWidth() / 2;
		int y = at[1] + trash.getHeight() / 2;
		View thrown = stickers().getChildAt(1);
		touch(thrown, MotionEvent.ACTION_DOWN, 10, 10);
		touch(thrown, MotionEvent.ACTION_MOVE, x, y);
		touch(thrown, MotionEvent.ACTION_UP, x, y);

		assertEquals(1, stickers().getChildCount());
		assertEquals(moved, stickers().getChildAt(0));
		// Only the sticker from index 0 is left; the trashed one's id left SimApp's list along
		// with its view.
		assertEquals(Arrays.asList(R.drawable.bigode), app.getmLstStickers());
	}

	@Test
	public void backToTheCameraEmptiesTheStickers() {
		choose(3);
		simify.findViewById(R.id.btCam3).performClick();
		assertTrue(app.getmLstStickers().isEmpty());
		assertTrue(simify.isFinishing());
		Intent next = shadowOf(simify).getNextStartedActivity();
		assertEquals(SimCamera.class.getName(), next.getComponent().getClassName());
		// The SimCamera built from that intent opens a camera.
		assertNotNull(Robolectric.buildActivity(SimCamera.class, next).setup().get().mCamera);
	}
}
