/*
 * Application object that reads config.xml from the app folder on first use. It shares one action
 * handler, one bitmap cache and the current data source across all screens. getConfiguration
 * parses the header and collects the state offsets once. getState then searches the parsed states,
 * or parses a referenced state again from its offset. onCreate sets Utils.root, which every app
 * folder path is built from.
 */
package com.brinetec.mesbonnesrecettes.model;

import android.app.Application;
import android.util.Log;

import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.parser.ConfigParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app: the configuration read from the app folder, and what every screen shares.
 */
public class GlobalState extends Application
{
	private AppConfiguration configuration;
	private final ActionHandler actionHandler = new ActionHandler();
	private final BitmapCache bitmapCache = new BitmapCache();
	private DataSource currentDataSource;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Needs to come before any getAppFolder call, since those build their paths from root.
		Utils.root = getFilesDir();
		ClickFeedback.lastClick = 0;
	}
	
	/** The configuration's header and its state offsets, read on first use. */
	public AppConfiguration getConfiguration()
	{
		if (configuration == null)
		{
			// Each parser gets its own stream of the same file, both opened at its start.
			try (InputStream header = open(); InputStream states = open())
			{
				configuration = new ConfigParser(header).parseConfiguration();
				new ConfigParser(states).collectStates(configuration);
			}
			catch (IOException e)
			{
				Log.e("BrineTec", "No configuration: " + e);
				// The empty configuration is kept after a failure, so the file is not read again
				// and getState finds no state.
				configuration = new AppConfiguration();
			}
		}
		return configuration;
	}
	
	/** The state with this id, read from its offset the first time; null when there is none. */
	public BaseState getState(String id)
	{
		AppConfiguration config = getConfiguration();
		for (BaseState state : config.states)
		{
			if (state.id.equals(id))
			{
				return state;
			}
		}
		// Nothing is cached here: each call for a referenced id opens and parses the file again.
		for (StateReference reference : config.stateReferences)
		{
			if (reference.id.equals(id))
			{
				try (InputStream in = open())
				{
					ConfigParser parser = new ConfigParser(in);
					// The new stream starts at byte 0, so skipping by the offset lands on the
					// state's element.
					parser.skipBytes(reference.offset);
					return parser.parseState(id, config);
				}
				catch (IOException e)
				{
					// After a failure the loop goes on, and the method can end by returning null.
					Log.e("BrineTec", "No configuration: " + e);
				}
			}
		}
		return null;
	}
	
	private InputStream open() throws IOException
	{
		return new FileInputStream(Utils.getAppFolder(getString(R.string.app_key)) + "config.xml");
	}
	
	public ActionHandler getActionHandler()
	{
		return actionHandler;
	}
	
	public BitmapCache getBitmapCache()
	{
		return bitmapCache;
	}
	
	public DataSource getCurrentDataSource()
	{
		return currentDataSource;
	}
	
	public void setCurrentDataSource(DataSource source)
	{
		currentDataSource = source;
	}
}
