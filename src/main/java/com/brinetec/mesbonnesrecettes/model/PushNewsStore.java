package com.brinetec.mesbonnesrecettes.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last pushed message, kept on the device until it is deleted.
 */
public class PushNewsStore
{
	private static final String KEY = "message";
	
	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences("pushnews", Context.MODE_PRIVATE);
	}
	
	public static void saveMessage(Context context, String message)
	{
		// Only one message is kept, and saving replaces the last. apply updates the in-memory
		// value at once, so a read right after already sees it.
		preferences(context).edit().putString(KEY, message).apply();
	}
	
	/** The kept message, or null when there is none. */
	public static String getMessage(Context context)
	{
		return preferences(context).getString(KEY, null);
	}
	
	public static void deleteMessage(Context context)
	{
		preferences(context).edit().remove(KEY).apply();
	}
}
