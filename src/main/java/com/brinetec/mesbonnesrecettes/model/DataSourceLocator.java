package com.brinetec.mesbonnesrecettes.model;

import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.controls.impl.Control;

import java.io.File;

/**
 * Finds the data source that a control's ds:// values come from.
 */
public class DataSourceLocator
{
	/**
	 * The data source that the control's state names, a file in the app folder; else the current
	 * one that a tap handed on; null when there is none.
	 */
	public static DataSource find(Control control)
	{
		BaseState state = control.node.owner;
		// An empty name counts as no name.
		if (state != null && state.dataSource != null && !state.dataSource.equals(""))
		{
			// The name is relative to the app folder, and the file is read anew on each call.
			File file = new File(Utils.getAppFolder(control.context.getString(R.string.app_key)) + state.dataSource);
			if (file.exists())
			{
				return new DataSource(file);
			}
		}
		// May be null when no tap has set a current source.
		return Utils.getGlobalState(control.context).getCurrentDataSource();
	}
}
