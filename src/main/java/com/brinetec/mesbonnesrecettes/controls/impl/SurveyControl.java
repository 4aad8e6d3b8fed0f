/*
 * Runs one survey from the configuration, found by the node's survey id, inside a scroll view
 * whose content is rebuilt at each step. Progress is held in page (-1 for the welcome, then each
 * page index, then the page count for the ending) and in showingResult. The Next and Review
 * buttons call onNext and onReview, which call show, and show calls finish once it is past the
 * last page. Checked choices are kept in SelectionState and typed text in typedAnswers, both by
 * page, so they are still there when a page is shown again.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.controls.MMDImageView;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.Survey;
import com.brinetec.mesbonnesrecettes.model.SurveyAnswerType;
import com.brinetec.mesbonnesrecettes.model.SurveyLayout;
import com.brinetec.mesbonnesrecettes.model.SurveyNode;
import com.brinetec.mesbonnesrecettes.model.SurveyPage;
import com.brinetec.mesbonnesrecettes.model.Utils;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

import java.util.TreeSet;

/**
 * Survey: its welcome, one page after the other with the result of each answer, then its ending,
 * which sends the answers by e-mail where the survey asks for it.
 */
public class SurveyControl extends Control {
	protected final SurveyNode model;
	protected Survey survey;
	protected SelectionState selection;
	protected LinearLayout content;
	/**
	 * -1 while the welcome shows, then the index of the page; pages.size() is the ending.
	 */
	protected int page = -1;
	/**
	 * True while the result of the page's answer shows instead of the page.
	 */
	protected boolean showingResult = false;
	/**
	 * The sum of the successScore of each right answer; a finished single-use survey restores it
	 * from preferences.
	 */
	protected int score = 0;
	protected EditText answerField;
	/**
	 * The text typed on each page, indexed by page; it stays null for pages without a text field.
	 */
	protected String[] typedAnswers;
	
	public SurveyControl(Context context, ViewNode node) {
		super(context, node);
		this.model = (SurveyNode) node;
	}
	
	@Override
	public void createView(ViewGroup root, Bundle icicle) {
		ScrollView scroll = new ScrollView(context);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(content);
		view = scroll;
		LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, node.padding.right, node.padding.bottom);
		
		// If several surveys share the id, the last one is kept; if none matches, the scroll view
		// stays empty.
		for (Survey candidate : Utils.getGlobalState(context).getConfiguration().surveys) {
			if (candidate.id == model.surveyId) {
				survey = candidate;
			}
		}
		if (survey == null) {
			return;
		}
		selection = new SelectionState(survey);
		typedAnswers = new String[survey.pages.size()];
		
		// A single-use survey with a stored score goes straight to its ending with that score, and
		// finish does not run again, so the e-mail is not sent again.
		if (survey.config.singleUsage && preferences().contains(finishedKey())) {
			// Finished before: only its ending shows
			score = preferences().getInt(finishedKey(), 0);
			page = survey.pages.size();
			showEnding();
		} else if (survey.config.welcome.active) {
			addText(survey.config.welcome.text);
			addButton("Next", new ThrottledWelcomeNextClick(this));
		} else {
			show(0);
		}
	}
	
	/**
	 * Next on the welcome or on a result goes to the next page; on a page it checks the answer.
	 */
	public void onNext() {
		// From the welcome (page -1) this shows page 0; from a result it shows the next page.
		if (page < 0 || showingResult) {
			show(page + 1);
			return;
		}
		SurveyPage current = survey.pages.get(page);
		// The typed text is saved before the content is rebuilt, so that isRight and the e-mail
		// can read it.
		if (answerField != null) {
			typedAnswers[page] = answerField.getText().toString();
		}
		// Pages with no answer to check are not scored and show no result.
		if (current.answer.type == SurveyAnswerType.NONE) {
			show(page + 1);
			return;
		}
		
		boolean right = isRight(current);
		content.removeAllViews();
		showingResult = true;
		if (right) {
			score += current.answer.successScore;
			addText(current.answer.successText);
		} else {
			addText(current.answer.errorText);
		}
		// A wrong answer that must be retried offers only Review, so the user cannot go past the
		// page until the answer is right.
		if (!right && current.answer.retryUntilRight) {
			addButton("Review", new ThrottledReviewClick(this));
		} else {
			addButton("Next", new ThrottledResultNextClick(this));
		}
	}
	
	/**
	 * Back to the page whose answer was wrong, with its answers as they were.
	 */
	public void onReview() {
		show(page);
	}
	
	private boolean isRight(SurveyPage current) {
		if (current.answer.type == SurveyAnswerType.TEXT) {
			String right = current.answer.textCheck.text;
			// The text is trimmed and compared without regard to case, so " Salt " matches "salt";
			// with no right text set, every answer is wrong.
			return right != null && right.trim().equalsIgnoreCase(typedAnswers[page].trim());
		}
		// For selection answers, the set of checked indexes must equal the right set exactly: with
		// right ids {1, 3}, checking 1 and 3 is right, while {1} or {1, 2, 3} is not. The group's
		// count and checked flag are updated along the way.
		GroupState group = selection.groups.get(page);
		TreeSet<Integer> checked = new TreeSet<Integer>();
		for (ItemState item : group.items) {
			if (item.checked) {
				checked.add(item.index);
			}
		}
		group.count = checked.size();
		group.checked = group.count > 0;
		return checked.equals(current.answer.selectionCheck.rightSelection.ids);
	}
	
	/**
	 * Each display starts from empty content with no result showing; an index past the last page
	 * ends the survey instead.
	 */
	private void show(int index) {
		page = index;
		showingResult = false;
		answerField = null;
		content.removeAllViews();
		if (page >= survey.pages.size()) {
			finish();
			return;
		}
		
		SurveyPage current = survey.pages.get(page);
		addText(current.content.text);
		// The picture comes from the app folder, and its bounds follow its aspect ratio.
		if (current.content.picture != null && !current.content.picture.equals("")) {
			ImageView picture = new ImageView(context);
			String file = Utils.getAppFolder(context.getString(R.string.app_key)) + current.content.picture;
			picture.setImageBitmap(Utils.getGlobalState(context).getBitmapCache().getBitmap(file, 0, 0));
			picture.setAdjustViewBounds(true);
			content.addView(picture);
		}
		
		LinearLayout choices = new LinearLayout(context);
		choices.setOrientation(current.choices.layout == SurveyLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		GroupState group = selection.groups.get(page);
		// Records in the shared selection state which page's group is on screen.
		selection.groupIndex = page;
		for (int i = 0; i < current.choices.options.size(); i++) {
			ItemState item = group.items.get(i);
			item.text = current.choices.options.get(i).text;
			LinearLayout row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			MMDImageView checkbox = new MMDImageView(context);
			// The checkbox picture follows the stored state, so choices made before a Review still
			// show.
			checkbox.setImageResource(item.checked ? R.drawable.checkbox : R.drawable.checkboxgray);
			item.view = checkbox;
			CheckboxClickListener listener = new CheckboxClickListener(this, current.choices.selectionMode, group, item, checkbox);
			checkbox.setOnClickListener(listener);
			// The row and the box share one listener, so a tap anywhere on the row acts like a tap
			// on the box.
			row.setOnClickListener(listener);
			row.addView(checkbox);
			row.addView(style(new TextView(context), item.text));
			choices.addView(row);
		}
		content.addView(choices);
		
		if (current.answer.type == SurveyAnswerType.TEXT) {
			answerField = new EditText(context);
			answerField.setText(typedAnswers[page]);
			content.addView(style(answerField, null));
		}
		addButton("Next", new ThrottledPageNextClick(this));
	}
	
	private void finish() {
		// The score is stored before the ending shows; for a single-use survey, this key is what
		// later sends it straight to the ending.
		preferences().edit().putInt(finishedKey(), score).apply();
		showEnding();
		
		Survey.SendToEmail send = survey.ending.collectedData.sendToEmail;
		if (send.active) {
			// The body has one line per page: the page text, then the typed text and the checked
			// choices joined by commas, e.g. "Your dishes: soup, salad".
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < survey.pages.size(); i++) {
				SurveyPage current = survey.pages.get(i);
				StringBuilder answer = new StringBuilder(typedAnswers[i] == null ? "" : typedAnswers[i]);
				for (ItemState item : selection.groups.get(i).items) {
					if (item.checked) {
						answer.append(answer.length() > 0 ? ", " : "").append(item.text);
					}
				}
				body.append(current.content.text).append(": ").append(answer).append("\n");
			}
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + send.email));
			intent.putExtra(Intent.EXTRA_SUBJECT, survey.name);
			intent.putExtra(Intent.EXTRA_TEXT, body.toString());
			// If no app handles mailto, the answers are not sent and only a warning is logged; the
			// ending still shows.
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("BrineTec", "No e-mail app to send the survey's answers");
			}
		}
	}
	
	private void showEnding() {
		content.removeAllViews();
		if (survey.ending.score.active) {
			// The score text, a space, then the number, e.g. "Your score: 7"; with no text, only
			// the number shows.
			addText((survey.ending.score.text == null ? "" : survey.ending.score.text + " ") + score);
		}
		if (survey.ending.goodbye.active) {
			addText(survey.ending.goodbye.text);
		}
	}
	
	private SharedPreferences preferences() {
		return context.getSharedPreferences("surveys", Context.MODE_PRIVATE);
	}
	
	/**
	 * Each survey id has its own key, so each survey's finished state and score are kept apart.
	 */
	private String finishedKey() {
		return "finished" + survey.id;
	}
	
	private void addText(String text) {
		content.addView(style(new TextView(context), text));
	}
	
	private void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(listener);
		content.addView(button);
	}
	
	/**
	 * Gives the text the node's font and colour.
	 */
	private TextView style(TextView textView, String text) {
		// Null text leaves the view's text as it is, which keeps the text already set in the
		// answer field.
		if (text != null) {
			textView.setText(text);
		}
		if (model.textColor != null && !model.textColor.equals("")) {
			textView.setTextColor(Color.parseColor(model.textColor));
		}
		if (model.textFont != null && !model.textFont.equals("")) {
			textView.setTypeface(Typeface.create(model.textFont, Typeface.NORMAL));
		}
		return textView;
	}
}
