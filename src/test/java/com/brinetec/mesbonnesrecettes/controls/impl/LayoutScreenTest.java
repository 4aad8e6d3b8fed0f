/*
 * Checks how the free-layout states of the test configuration become views. The frame state stacks
 * a fixed picture and a data-source picture over a filled, bordered background. The table state
 * sets its cells two to a row under a separator. Taps start the state named by a node's action and
 * hand on the data source, and a stopped screen releases its bitmaps until it is started again.
 * Native graphics mode lets pictures decode at their real sizes.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinetec.mesbonnesrecettes.MainActivity;
import com.brinetec.mesbonnesrecettes.TestApp;
import com.brinetec.mesbonnesrecettes.controls.MMDFrameLayout;
import com.brinetec.mesbonnesrecettes.controls.MMDImageView;
import com.brinetec.mesbonnesrecettes.controls.MMDSeparator;
import com.brinetec.mesbonnesrecettes.controls.MMDTableLayout;
import com.brinetec.mesbonnesrecettes.model.FreeLayoutState;
import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.StackNode;
import com.brinetec.mesbonnesrecettes.model.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutScreenTest {
	/**
	 * The app folder that install returns, used to build the expected paths of the shared picture
	 * files.
	 */
	private String folder;
	
	@Before
	public void install() throws Exception {
		folder = TestApp.install();
	}
	
	private static ViewGroup screen(MainActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	@Test
	public void frameStacksItsChildrenOverItsBackground() throws Exception {
		MMDFrameLayout frame = (MMDFrameLayout) screen(TestApp.start("frame").get());
		assertEquals(2, frame.getChildCount());
		
		LayerDrawable background = (LayerDrawable) frame.getBackground();
		int fill = ((GradientDrawable) background.getDrawable(0)).getColor().getDefaultColor();
		// The stack's opacity of 75 becomes the alpha: 75 percent of 255 is 191.25, kept as 191.
		assertEquals(Color.argb(191, 0x33, 0x66, 0x99), fill);
		// Layer 1 draws the border, 3 wide and red, over the fill of layer 0.
		assertEquals(3, shadowOf((GradientDrawable) background.getDrawable(1)).getStrokeWidth());
		assertEquals(Color.RED, shadowOf((GradientDrawable) background.getDrawable(1)).getStrokeColor());
		assertEquals(5, frame.getPaddingLeft());
		
		MMDImageView picture = (MMDImageView) frame.getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) picture.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(40, params.bottomMargin);
		// Inside the frame's padding
		assertEquals(15, picture.getLeft());
		assertEquals(26, picture.getTop());
		assertTrue(picture.isClickable());
		
		// The fixed picture is decoded from the app folder at once
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		// The bitmap is decoded at 300 pixels wide.
		assertEquals(300, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		
		// The ds:// picture: the state's data source names mmdrst://recipe.png, loaded off the main thread
		MMDImageView source = (MMDImageView) ((ViewGroup) frame.getChildAt(1)).getChildAt(0);
		TestApp.waitFor(() -> source.getDrawable() != null);
		// The picture node's FILL stretch mode shows as FIT_XY.
		assertEquals(ImageView.ScaleType.FIT_XY, source.getScaleType());
		assertTrue(source.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.VISIBLE, source.getVisibility());
	}
	
	@Test
	public void tableSeparatorAndEmptySourceLayOut() {
		ViewGroup stack = screen(TestApp.start("table").get());
		MMDSeparator separator = (MMDSeparator) stack.getChildAt(0);
		int line = ((GradientDrawable) ((LayerDrawable) separator.getBackground()).getDrawable(0)).getColor().getDefaultColor();
		assertEquals(Color.GREEN, line);
		assertEquals(stack.getHeight() - 300, separator.getHeight());
		
		MMDTableLayout table = (MMDTableLayout) stack.getChildAt(1);
		assertEquals(4, table.getChildCount());
		// With two cells to a row, the second cell starts at half the table's width, rounded down
		// by integer division.
		int half = table.getWidth() / 2;
		View[] cells = { table.getChildAt(0), table.getChildAt(1), table.getChildAt(2), table.getChildAt(3) };
		assertEquals(0, cells[0].getLeft());
		assertEquals(half, cells[1].getLeft());
		assertEquals(cells[0].getTop(), cells[1].getTop());
		assertEquals(0, cells[2].getLeft());
		assertTrue(cells[2].getTop() >= cells[0].getBottom());
		// A picture keeps its own size in its cell; the empty cell is still there
		assertEquals(120, cells[0].getWidth());
		assertEquals(60, cells[0].getHeight());
		// Cells 2 and 3 share the second row.
		assertEquals(cells[2].getTop(), cells[3].getTop());
		
		// No data source: the ds:// picture that hides when empty is gone
		assertEquals(View.GONE, stack.getChildAt(2).getVisibility());
	}
	
	@Test
	public void tapsOpenTheStateOfTheirAction() {
		ActivityController<MainActivity> controller = TestApp.start("frame");
		MainActivity activity = controller.get();
		ViewGroup frame = screen(activity);
		
		TestApp.tap(frame.getChildAt(0));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("table", opened.getStringExtra(MainActivity.EXTRA_STATE));
		assertEquals("Tarte", Utils.getGlobalState(activity).getCurrentDataSource().getValue(activity, "ds://name"));
		
		// A second tap at once is dropped by the shared gate
		frame.getChildAt(1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		
		// After the 1.1-second idle in TestApp.tap the gate lets the tap through, and the inner
		// stack's action opens the survey state.
		TestApp.tap(frame.getChildAt(1));
		assertEquals("survey", shadowOf(activity).getNextStartedActivity().getStringExtra(MainActivity.EXTRA_STATE));
		
		// The tapped state's screen opens with the data source that the tap handed on
		ViewGroup table = screen(TestApp.start("table").get());
		View source = table.getChildAt(2);
		assertEquals(View.VISIBLE, source.getVisibility());
	}
	
	@Test
	public void stopLetsPicturesGoAndStartLoadsThemAgain() {
		ActivityController<MainActivity> controller = TestApp.start("frame");
		ImageView picture = (ImageView) screen(controller.get()).getChildAt(0);
		controller.pause().stop();
		// Stopping keeps the drawable on the view but lets its bitmap go, so getBitmap returns
		// null until start and resume decode the picture again.
		assertNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
		controller.start().resume();
		assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
	}
	
	@Test
	public void sharedPicturesAreFiles() {
		MainActivity activity = TestApp.start("frame").get();
		FreeLayoutState state = (FreeLayoutState) Utils.getGlobalState(activity).getState("frame");
		StackNode stack = (StackNode) ((GenericNode) state.rootNode).children.get(0);
		Control fixed = ControlFactory.create(activity, stack.children.get(0));
		// Each control is built outside any screen and given its view, with null arguments, before
		// it is asked for its share URI.
		fixed.createView(null, null);
		// The fixed picture is shared as its own file in the app folder.
		assertEquals(new File(folder, "banner.png").getAbsolutePath(), fixed.getShareUri().getPath());
		
		Control source = ControlFactory.create(activity, ((StackNode) stack.children.get(1)).children.get(0));
		source.createView(null, null);
		assertEquals(new File(folder, "openpicture.png").getAbsolutePath(), source.getShareUri().getPath());
		assertEquals(new File(folder, "recipe.png").length(), new File(folder, "openpicture.png").length());
	}
}
