package com.brinetec.mesbonnesrecettes.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinetec.mesbonnesrecettes.MainActivity;
import com.brinetec.mesbonnesrecettes.controls.impl.Control;

/**
 * Runs the action of a tapped control.
 */
public class ActionHandler
{
	/**
	 * The action is the id of a state: its screen is opened. The data source was already made the
	 * current one by the caller, where the new screen finds it.
	 */
	public void performAction(Context context, String action, Activity screen, DataSource source, String parameter, Control control)
	{
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra(MainActivity.EXTRA_STATE, action);
		// A null screen means there is no activity to start from; Android then needs
		// FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (screen == null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
