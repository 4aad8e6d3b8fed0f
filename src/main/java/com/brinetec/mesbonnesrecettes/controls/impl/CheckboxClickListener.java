package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.controls.MMDImageView;
import com.brinetec.mesbonnesrecettes.model.SelectionMode;

/**
 * Checkbox/radio button in the items clicked
 */
class CheckboxClickListener implements View.OnClickListener {
	/**
	 * Each item's view must be an MMDImageView; SINGLE selection casts every item view in the
	 * group.
	 */
	final SurveyControl owner;
	final SelectionMode selectionMode;
	final GroupState group;
	final ItemState item;
	final MMDImageView imageView;
	
	CheckboxClickListener(SurveyControl surveyControl,
			SelectionMode selectionMode,
			GroupState group,
			ItemState item,
			MMDImageView imageView) {
		this.owner = surveyControl;
		this.selectionMode = selectionMode;
		this.group = group;
		this.item = item;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View v) {
		// Just toggle image in the checkbox
		if (selectionMode == SelectionMode.SINGLE) {
			// Only one may be selected, reset all of them to false
			for (int j = 0; j < group.items.size(); j++) {
				// In SINGLE mode, tapping the item already checked keeps it checked; it never
				// clears.
				group.items.get(j).checked = false;
				((MMDImageView) group.items.get(j).view).setImageResource(R.drawable.checkboxgray);
			}
			
			// Set this one to true
			item.checked = true;
			imageView.setImageResource(R.drawable.checkbox);
		} else {
			// Anything may be selected, just toggle this
			item.checked = !item.checked;
			
			// Image always follows the new checked state: checkbox when on, checkboxgray when off.
			if (item.checked) {
				imageView.setImageResource(R.drawable.checkbox);
			} else {
				imageView.setImageResource(R.drawable.checkboxgray);
			}
		}
	}
}
