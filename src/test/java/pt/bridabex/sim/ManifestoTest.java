/*
 * Robolectric test of the path from the camera screen to Manifesto and back. Clicking btmanifest
 * must release SimCamera's camera and start Manifesto. The test builds Manifesto from that intent
 * and checks its two tabs, their titles and the indicator's selected colour. It also checks the
 * one link in the second tab's text. Closing must finish Manifesto, and resuming SimCamera must
 * open a camera again. The explicit pause and resume stand in for the lifecycle Android would
 * drive when Manifesto covers the camera screen.
 */
package pt.bridabex.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

/** The manifesto screen, opened from the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class ManifestoTest {

	/**
	 * Puts the indicator into the given selected state and reads its background's current drawable
	 * as a ColorDrawable, so comparing the two states shows the tab colour follows selection; any
	 * other drawable type fails the cast.
	 */
	static int colour(View indicator, boolean selected) {
		indicator.setSelected(selected);
		return ((ColorDrawable) indicator.getBackground().getCurrent()).getColor();
	}

	@Test
	public void manifestoShowsTwoTabsAndClosesBackToTheCamera() {
		ActivityController<SimCamera> camera = Robolectric.buildActivity(SimCamera.class).setup();
		camera.get().findViewById(R.id.btmanifest).performClick();
		// The camera must already be released before the next screen starts.
		assertNull(camera.get().mCamera);
		Intent open = shadowOf(camera.get()).getNextStartedActivity();
		assertEquals(Manifesto.class.getName(), open.getComponent().getClassName());
		// Paused by hand, as Android would when Manifesto comes to the front.
		camera.pause();

		Manifesto manifesto = Robolectric.buildActivity(Manifesto.class, open).setup().get();
		// Robolectric's TabHost keeps the tab specs to itself, without their views.
		TabHost host = manifesto.findViewById(android.R.id.tabhost);
		ShadowTabHost tabs = shadowOf(host);
		assertEquals(0, host.getCurrentTab());
		assertEquals("O que é?", host.getCurrentTabTag());
		TextView first = (TextView) shadowOf(tabs.getSpecByTag("O que é?")).getIndicatorAsView();
		TextView second = (TextView) shadowOf(tabs.getSpecByTag("Manifesto")).getIndicatorAsView();
		assertEquals("O que é?", first.getText().toString());
		assertEquals("Manifesto", second.getText().toString());
		// The second tab's indicator must change colour with selection.
		assertNotEquals(colour(second, true), colour(second, false));

		host.setCurrentTab(1);
		TextView body = host.getCurrentView().findViewById(R.id.textView2);
		assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
		// Exactly one URLSpan in the whole text, and the LinkMovementMethod checked above makes
		// that span tappable.
		assertEquals(1, ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class).length);

		manifesto.findViewById(R.id.btclose).performClick();
		assertTrue(manifesto.isFinishing());
		// Resuming reopens a camera, so the pause in between must not have left SimCamera without
		// one.
		camera.resume();
		assertNotNull(camera.get().mCamera);
	}
}
