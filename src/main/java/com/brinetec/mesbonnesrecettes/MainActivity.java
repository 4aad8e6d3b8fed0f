package com.brinetec.mesbonnesrecettes;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.brinetec.mesbonnesrecettes.controls.impl.Control;
import com.brinetec.mesbonnesrecettes.controls.impl.ControlFactory;
import com.brinetec.mesbonnesrecettes.model.BaseState;
import com.brinetec.mesbonnesrecettes.model.FreeLayoutState;
import com.brinetec.mesbonnesrecettes.model.GlobalState;
import com.brinetec.mesbonnesrecettes.model.Utils;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

import java.io.File;
import java.io.IOException;

/**
 * The launcher: shows the screen of one state, the one that its intent names, else the
 * configuration's init state.
 */
public class MainActivity extends Activity
{
	/** Intent extra with the id of the state to show. */
	public static final String EXTRA_STATE = "state";
	
	private Control control;
	
	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		GlobalState global = Utils.getGlobalState(this);
		String folder = Utils.getAppFolder(getString(R.string.app_key));
		// The copy runs only while config.xml is missing from the app folder. Once it is there,
		// later starts keep whatever the folder holds.
		if (!new File(folder + "config.xml").exists())
		{
			copyAssets(folder);
		}
		
		String stateId = getIntent().getStringExtra(EXTRA_STATE);
		// Without the state extra, the configuration's init state shows.
		BaseState state = global.getState(stateId != null ? stateId : global.getConfiguration().init.state);
		ViewNode root = state instanceof FreeLayoutState ? ((FreeLayoutState) state).rootNode : null;
		// A state that is not a free layout, or has no root node, gets an empty node.
		// ControlFactory never returns null, so control is set for every lifecycle call below.
		control = ControlFactory.create(this, root != null ? root : new ViewNode());
		control.createView((ViewGroup) findViewById(android.R.id.content), icicle);
		// Only a control that made a view replaces the content. createView does not add its view
		// to the root it is given.
		if (control.getView() != null)
		{
			setContentView(control.getView());
		}
	}
	
	/**
	 * The first start puts the configuration and the pictures that ship with the app into its folder.
	 */
	private void copyAssets(String folder)
	{
		try
		{
			for (String name : getAssets().list(""))
			{
				try
				{
					// The folder is joined without a separator, as with config.xml above, so it
					// must end with one. Asset folders fail to open here and are skipped, and the
					// other files still copy.
					Utils.copyStream(getAssets().open(name), new File(folder + name));
				}
				catch (IOException e)
				{
					// A folder of the assets, not a file of the app
				}
			}
		}
		catch (IOException e)
		{
			Log.e("BrineTec", "Assets not copied: " + e);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		control.onStart();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		control.onResume();
	}
	
	@Override
	protected void onPause()
	{
		// The control pauses and stops before the activity does, the reverse of start and resume.
		control.onPause();
		super.onPause();
	}
	
	@Override
	protected void onStop()
	{
		control.onStop();
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		control.release();
		super.onDestroy();
	}
}
