/*
 * Drives the survey state of the test configuration through its screens, reading each screen as
 * the list of its texts in view order and pressing buttons by their labels. The first test walks
 * the welcome, a single-choice question that retries, a multiple-choice question, a text question,
 * the score ending and the mail of collected answers. It then shows the survey again to check that
 * it runs only once. The second test checks that a repeated tap is dropped.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetec.mesbonnesrecettes.MainActivity;
import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SurveyControlTest {
	/**
	 * Set by each test before any helper runs; every helper reads the screen through it.
	 */
	private MainActivity activity;
	
	private ViewGroup content() {
		// The survey screen is a view group whose first child holds the survey's own views.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ViewGroup) scroll.getChildAt(0);
	}
	
	/** The texts that the survey shows, buttons last. */
	private String shown() {
		ArrayList<String> texts = new ArrayList<String>();
		collect(content(), texts);
		return texts.toString();
	}
	
	private static void collect(View view, ArrayList<String> texts) {
		// Buttons and edit texts are TextViews too, so their labels are collected here and their
		// insides are never searched.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
	
	private void press(String text) {
		for (int i = 0; i < content().getChildCount(); i++) {
			View child = content().getChildAt(i);
			if (child instanceof Button && ((Button) child).getText().equals(text)) {
				TestApp.tap(child);
				return;
			}
		}
		// Only direct children of the content are searched; when no label matches, the error lists
		// what the screen shows.
		throw new AssertionError("no button " + text + " in " + shown());
	}
	
	private ImageView checkbox(int choice) {
		ViewGroup choices = null;
		for (int i = 0; choices == null; i++) {
			// The choices are the first view group among the content's children, and each choice
			// row holds its checkbox image first.
			if (content().getChildAt(i) instanceof ViewGroup) {
				choices = (ViewGroup) content().getChildAt(i);
			}
		}
		return (ImageView) ((ViewGroup) choices.getChildAt(choice)).getChildAt(0);
	}
	
	private boolean checked(int choice) {
		// A box counts as checked when its drawable was made from R.drawable.checkbox, which the
		// shadow records.
		return shadowOf(checkbox(choice).getDrawable()).getCreatedFromResId() == R.drawable.checkbox;
	}
	
	@Test
	public void surveyRunsFromWelcomeToItsEnding() throws Exception {
		TestApp.install();
		activity = TestApp.start("survey").get();
		assertEquals("[Welcome to the quiz, Next]", shown());
		// 0xFFAA0000 is the survey node's text colour #AA0000, shown fully opaque.
		assertEquals(0xFFAA0000, ((TextView) content().getChildAt(0)).getCurrentTextColor());
		press("Next");
		assertEquals("[Which one rises bread?, Salt, Yeast, Sugar, Next]", shown());
		
		// Single choice: checking one unchecks the others
		TestApp.tap(checkbox(0));
		TestApp.tap(checkbox(2));
		assertFalse(checked(0));
		assertTrue(checked(2));
		press("Next");
		// This question retries until the answer is right, so a wrong answer leads to a screen
		// that goes back to the question with the earlier choice still checked.
		assertEquals("[Wrong, Review]", shown());
		press("Review");
		assertTrue(checked(2));
		TestApp.tap(checkbox(1));
		assertFalse(checked(2));
		press("Next");
		assertEquals("[Right, Next]", shown());
		press("Next");
		
		// Multiple choice: each tap toggles its own box
		assertEquals("[Which are vegetables?, Leek, Apple, Carrot, Next]", shown());
		TestApp.tap(checkbox(0));
		TestApp.tap(checkbox(1));
		TestApp.tap(checkbox(2));
		TestApp.tap(checkbox(1));
		assertTrue(checked(0));
		assertFalse(checked(1));
		assertTrue(checked(2));
		press("Next");
		assertEquals("[Right, Next]", shown());
		press("Next");
		
		EditText answer = null;
		for (int i = 0; i < content().getChildCount(); i++) {
			if (content().getChildAt(i) instanceof EditText) {
				answer = (EditText) content().getChildAt(i);
			}
		}
		answer.setText("parsley");
		press("Next");
		// A wrong answer on a page that does not retry goes on without its score
		assertEquals("[Wrong, Next]", shown());
		press("Next");
		// Only the two choice questions add to the score; the text answer does not match and adds
		// nothing.
		assertEquals("[Score: 15, Bye]", shown());
		
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:quiz@example.com", mail.getDataString());
		assertEquals("Quiz", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Each line of the mail is a question, a colon and the chosen texts joined by commas; the
		// wrong text answer is sent as typed.
		assertEquals("Which one rises bread?: Yeast\nWhich are vegetables?: Leek, Carrot\nName a herb: parsley\n",
				mail.getStringExtra(Intent.EXTRA_TEXT));
		
		// Single usage: shown again, only its ending shows, and nothing is sent again
		activity = TestApp.start("survey").get();
		assertEquals("[Score: 15, Bye]", shown());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void aSecondTapOnTheSameButtonWithinASecondIsDropped() throws Exception {
		TestApp.install();
		activity = TestApp.start("survey").get();
		press("Next");
		View next = content().getChildAt(2);
		TestApp.tap(next);
		next.performClick();
		// The second click came at once after the first and was dropped; had it passed, the screen
		// would have gone back to the question.
		assertEquals("[Wrong, Review]", shown());
	}
}
