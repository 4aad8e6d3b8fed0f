/*
 * Starts MainActivity without installing the test configuration, so the screens come from the
 * configuration that ships with the app. One test checks the init screen's four views and that
 * each table cell starts an activity for its own state. The other follows the quiz through a full
 * run to its score and its mail.
 */
package com.brinetec.mesbonnesrecettes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetec.mesbonnesrecettes.controls.MMDFrameLayout;
import com.brinetec.mesbonnesrecettes.controls.MMDSeparator;
import com.brinetec.mesbonnesrecettes.controls.MMDTableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as it ships: the launcher copies its configuration and shows the init state.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The view that the state built: the first child of the activity's content frame.
	 */
	private static ViewGroup screen(MainActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	@Test
	public void launcherShowsTheInitStateAndItsTapsLeadOn() throws Exception {
		MainActivity activity = TestApp.start(null).get();
		MMDFrameLayout frame = (MMDFrameLayout) screen(activity);
		// Background picture, data-source picture, separator and the table of links, in that
		// order.
		assertEquals(4, frame.getChildCount());
		assertTrue(((ImageView) frame.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		ImageView source = (ImageView) frame.getChildAt(1);
		// The data-source picture loads off the main thread, so it is polled for up to two seconds
		// (200 tries of 10 ms).
		TestApp.waitFor(() -> source.getDrawable() != null);
		assertTrue(source.getDrawable() instanceof BitmapDrawable);
		assertTrue(frame.getChildAt(2) instanceof MMDSeparator);
		MMDTableLayout table = (MMDTableLayout) frame.getChildAt(3);
		assertEquals(4, table.getChildCount());
		
		String[] states = { "menu", "quiz", "page", "news" };
		for (int i = 0; i < 4; i++) {
			TestApp.tap(table.getChildAt(i));
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// activity started by its own tap.
			assertEquals(states[i], shadowOf(activity).getNextStartedActivity().getStringExtra(MainActivity.EXTRA_STATE));
		}
	}
	
	@Test
	public void shippedSurveyRunsToItsEnding() {
		MainActivity home = TestApp.start(null).get();
		// Cell 1 of the table opens the quiz state.
		TestApp.tap(((ViewGroup) screen(home).getChildAt(3)).getChildAt(1));
		Intent quiz = shadowOf(home).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, quiz).setup().get();
		ViewGroup content = (ViewGroup) screen(activity).getChildAt(0);
		// On every quiz screen the last child is the button that moves on. These taps answer both
		// questions so that the run ends on a score of 20.
		TestApp.tap(last(content));
		TestApp.tap(checkbox(content, 1));
		TestApp.tap(last(content));
		assertEquals("Bravo !", ((TextView) content.getChildAt(0)).getText().toString());
		TestApp.tap(last(content));
		TestApp.tap(checkbox(content, 0));
		TestApp.tap(checkbox(content, 1));
		TestApp.tap(last(content));
		TestApp.tap(last(content));
		assertEquals("Votre score : 20", ((TextView) content.getChildAt(0)).getText().toString());
		// The ending sends the collected answers through a mail intent whose data is the survey's
		// address.
		assertEquals("mailto:quiz@mesbonnesrecettes.example", shadowOf(activity).getNextStartedActivity().getDataString());
	}
	
	private static View last(ViewGroup content) {
		return content.getChildAt(content.getChildCount() - 1);
	}
	
	private static View checkbox(ViewGroup content, int choice) {
		return ((ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(choice)).getChildAt(0);
	}
}
