package com.brinetec.mesbonnesrecettes.model;

import android.content.Context;

import com.brinetec.mesbonnesrecettes.R;

import java.io.File;

/**
 * Resources named mmdrst://name, whose files are kept in the app folder.
 */
public class DataResourceHandler
{
	/** The resource's file, or null when it is not there. */
	public static String getLocalPath(Context context, String resource)
	{
		File file = new File(Utils.getAppFolder(context.getString(R.string.app_key)) + resource.substring("mmdrst://".length()));
		return file.exists() ? file.getAbsolutePath() : null;
	}
}
