/*
 * Runs a picture's configured action when it is tapped, provided ClickFeedback allows the click.
 * It plays feedback on the view, finds the data source in scope of the picture control and makes
 * it the global current source. It then hands the action, parameter, current screen and source to
 * the global action handler.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

import com.brinetec.mesbonnesrecettes.model.ClickFeedback;
import com.brinetec.mesbonnesrecettes.model.DataSource;
import com.brinetec.mesbonnesrecettes.model.DataSourceLocator;
import com.brinetec.mesbonnesrecettes.model.GlobalState;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.Utils;

/**
 * Picture has been tapped
 */
class PictureClickListener implements View.OnClickListener {
	final PictureControl owner;

	PictureClickListener(PictureControl pictureControl) {
		this.owner = pictureControl;
	}

	@Override
	public void onClick(View clickView) {
		// Taps rejected by isClickAllowed do nothing at all, not even feedback.
		if (ClickFeedback.isClickAllowed()) {
			ClickFeedback.play(clickView);

			// Run the picture's action with its data source
			GlobalState state = Utils.getGlobalState(owner.context);
			DataSource ds = DataSourceLocator.find(owner);
			state.setCurrentDataSource(ds);
			state.getActionHandler().performAction(owner.context, owner.node.action,
					LayoutHelper.getCurrentScreen(owner.context), ds, owner.node.actionParameter, owner);
		}
	}
}
