package com.brinetec.mesbonnesrecettes.model;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Access to the app's state and to its folder, where the configuration and its pictures live.
 */
public class Utils
{
	/** Folder that holds each app key's folder; GlobalState sets it to the app's files folder. */
	static File root;
	
	public static GlobalState getGlobalState(Context context)
	{
		// Works only while the manifest names GlobalState as the application; otherwise the cast
		// throws ClassCastException.
		return (GlobalState) context.getApplicationContext();
	}
	
	/** The app's folder for this key, made when missing, ending in "/". */
	public static String getAppFolder(String key)
	{
		File folder = new File(root, key);
		// mkdirs returns false when the folder already exists; its result is not checked.
		folder.mkdirs();
		// Ends in "/" so that callers can append file names directly, as with config.xml.
		return folder.getAbsolutePath() + "/";
	}
	
	public static void copyFile(File from, File to) throws IOException
	{
		// copyStream closes the input stream.
		copyStream(new FileInputStream(from), to);
	}
	
	/** Writes everything the stream holds to the file, then closes the stream. */
	public static void copyStream(InputStream in, File to) throws IOException
	{
		// Both streams close on exit, exceptions included. The input closes even when opening the
		// output fails.
		try (InputStream input = in; OutputStream out = new FileOutputStream(to))
		{
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 only at the end of the stream.
			while ((length = input.read(buffer)) != -1)
			{
				out.write(buffer, 0, length);
			}
		}
	}
}
