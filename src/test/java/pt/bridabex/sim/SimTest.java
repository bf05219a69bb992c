/*
 * Starts the launcher activity, Sim, and polls on real time until it starts the next activity. It
 * then checks that SimApp holds one sticker id per entry of the stickers array, with no id zero,
 * and the directory /Sim/, and that the splash finished and opened SimCamera. The loop bounds the
 * wait at about 10 s.
 */
package pt.bridabex.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's start: the launcher activity, the splash. */
@RunWith(RobolectricTestRunner.class)
public class SimTest {

	@Test
	public void splashLoadsTheStickersThenOpensTheCamera() throws InterruptedException {
		SimApp app = (SimApp) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Sim.class.getName(), launch.getComponent().getClassName());

		Sim sim = Robolectric.buildActivity(Sim.class, launch).setup().get();
		// The splash waits about 3 s of real time on its own thread.
		Intent next = null;
		// Polls every 100 ms, 100 times at most; if nothing starts, next stays null and the
		// assertion on its component fails.
		for (int i = 0; next == null && i < 100; i++) {
			Thread.sleep(100);
			next = shadowOf(sim).getNextStartedActivity();
		}

		List<Integer> stickers = app.getmAvailableStickers();
		assertEquals(app.getResources().getStringArray(R.array.stickers).length, stickers.size());
		// Zero is never a valid resource id, so every sticker name must have matched a drawable.
		for (Integer id : stickers) assertNotEquals(0, (int) id);
		assertEquals("/Sim/", app.getmImgDirectory());
		assertTrue(sim.isFinishing());
		assertEquals(SimCamera.class.getName(), next.getComponent().getClassName());
	}
}
