/*
 * Handles clicks on a frame group that has an action. When ClickFeedback allows the click, it
 * plays feedback on the tapped view and stores the group's located data source as the current one
 * in global state. It then asks the action handler to run the node's action and parameter against
 * the current screen.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

import com.brinetec.mesbonnesrecettes.model.ClickFeedback;
import com.brinetec.mesbonnesrecettes.model.DataSource;
import com.brinetec.mesbonnesrecettes.model.DataSourceLocator;
import com.brinetec.mesbonnesrecettes.model.GlobalState;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.Utils;

class FrameGroupClickListener implements View.OnClickListener {
	final FrameGroupControl owner;
	
	FrameGroupClickListener(FrameGroupControl frameGroupControl) {
		this.owner = frameGroupControl;
	}
	
	@Override
	public void onClick(View clickView) {
    	if (ClickFeedback.isClickAllowed()) {
    		ClickFeedback.play(clickView);
    		
    		// Run the group's action with its data source
    		GlobalState state = Utils.getGlobalState(owner.context);
    		// The same located source object is both stored as current and passed to the action.
    		DataSource ds = DataSourceLocator.find(owner);
    		state.setCurrentDataSource(ds);
    		state.getActionHandler().performAction(owner.context, owner.node.action, LayoutHelper.getCurrentScreen(owner.context), ds, owner.node.actionParameter, owner);
    	}
	}
}
