package com.brinetec.mesbonnesrecettes.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Values that ds:// names resolve to, read from a file of key=value lines.
 */
public class DataSource
{
	private final Properties values = new Properties();
	
	public DataSource(File file)
	{
		try (InputStream in = new FileInputStream(file))
		{
			// Read as UTF-8. Properties.load given a bare stream would read ISO-8859-1 instead.
			values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			// An unreadable file leaves the source empty, so every lookup returns null.
			Log.w("BrineTec", "Unreadable data source " + file);
		}
	}
	
	/** The value of "ds://key", or null when the source has no such key. */
	public String getValue(Context context, String name)
	{
		return values.getProperty(name.substring("ds://".length()));
	}
}
