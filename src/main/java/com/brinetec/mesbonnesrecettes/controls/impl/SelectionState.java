/*
 * Builds the initial selection state of a survey: one GroupState per page, in page order. Each
 * group holds one unchecked ItemState per choice option, with index set to that option's id.
 * selectedIndex starts at 0, and the group and item indexes start at -1.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import com.brinetec.mesbonnesrecettes.model.Survey;
import com.brinetec.mesbonnesrecettes.model.SurveyPage;

import java.util.ArrayList;

/**
 * State of the survey, all groups and items 
 */
public class SelectionState {
	public int selectedIndex = 0;
	public boolean singleSelect = false;
	public boolean multiSelect = false;
	public int groupIndex = -1;
	public int itemIndex = -1;
	public ArrayList<GroupState> groups = new ArrayList<GroupState>();
	
	public SelectionState(Survey survey) {
		// One group per page, one item per choice
		for (int i = 0; i < survey.pages.size(); i++) {
			SurveyPage page = survey.pages.get(i);
			
			GroupState newGroup = new GroupState();
			for (int j = 0; j < page.choices.options.size(); j++) {
				ItemState newItem = new ItemState();
				newItem.index = page.choices.options.get(j).id;
				newGroup.items.add(newItem);
			}
			
			groups.add(newGroup);
		}
	}
}
