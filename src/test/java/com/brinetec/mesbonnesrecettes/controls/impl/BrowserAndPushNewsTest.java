/*
 * Exercises the browser, push-news and slide-menu screens on the test configuration, which is
 * installed before each test. A page state's header toggles its web view, and a web state loads
 * its URL. A message handed to PushService is stored and opens the news state, whose hide and
 * delete buttons close the screen while keeping or clearing that message.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brinetec.mesbonnesrecettes.MainActivity;
import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.TestApp;
import com.brinetec.mesbonnesrecettes.model.PushNewsStore;
import com.brinetec.mesbonnesrecettes.push.PushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserAndPushNewsTest {
	@Before
	public void install() throws Exception {
		TestApp.install();
	}
	
	private static ViewGroup screen(MainActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	@Test
	public void headerFoldsAndUnfoldsThePage() {
		ViewGroup browser = screen(TestApp.start("page").get());
		WebView web = (WebView) browser.getChildAt(1);
		// The page state's HTML is passed as data rather than loaded by URL; the web state at the
		// end of this test loads a URL instead.
		assertEquals("<p>Hello</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		TestApp.tap(browser.getChildAt(0));
		assertEquals(View.GONE, web.getVisibility());
		// This second tap is not dropped by the click gate, because TestApp.tap first idles the
		// looper for 1.1 seconds.
		TestApp.tap(browser.getChildAt(0));
		assertEquals(View.VISIBLE, web.getVisibility());
		
		WebView page = (WebView) screen(TestApp.start("web").get()).getChildAt(1);
		assertEquals("https://example.com/page", shadowOf(page).getLastLoadedUrl());
	}
	
	/** Delivers a message as the push service does, and opens the screen that it asks for. */
	private static MainActivity deliver() {
		PushService.deliver(RuntimeEnvironment.getApplication(), "New recipe", "news");
		// The push service starts the activity from the application, so the intent is taken from
		// the application's shadow rather than from an activity.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("news", intent.getStringExtra(MainActivity.EXTRA_STATE));
		assertEquals("New recipe", PushNewsStore.getMessage(RuntimeEnvironment.getApplication()));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		TestApp.idle();
		return activity;
	}
	
	@Test
	public void pushNewsShowsItsContentWithHideAndDelete() {
		MainActivity activity = deliver();
		LinearLayout middle = activity.findViewById(R.id.middlebar);
		assertEquals(1, middle.getChildCount());
		// One news item fills the middle bar, with a top margin of 2 and a web view as its second
		// child.
		assertEquals(2, ((LinearLayout.LayoutParams) middle.getChildAt(0).getLayoutParams()).topMargin);
		assertTrue(((ViewGroup) middle.getChildAt(0)).getChildAt(1) instanceof WebView);
		
		TestApp.tap(activity.findViewById(R.id.hidebutton));
		assertTrue(activity.isFinishing());
		assertEquals("New recipe", PushNewsStore.getMessage(activity));
		
		// The first activity has finished, so a second delivery gives the delete button a fresh
		// screen and a stored message to clear.
		activity = deliver();
		TestApp.tap(activity.findViewById(R.id.deletebutton));
		assertTrue(activity.isFinishing());
		assertNull(PushNewsStore.getMessage(activity));
	}
	
	@Test
	public void slideMenuShowsItsChildOnABlackGround() {
		ViewGroup menu = screen(TestApp.start("menu").get());
		assertEquals(1, menu.getChildCount());
		assertEquals(Color.BLACK, ((ColorDrawable) menu.getBackground()).getColor());
		// The child is one pixel narrower than the menu, which leaves a strip of the black ground
		// in view.
		assertEquals(menu.getWidth() - 1, menu.getChildAt(0).getWidth());
	}
}
