/*
 * Stand-in for the push notification service, a server that cannot be had here: it delivers a
 * message to the app as that service would, so that the push news screen can be reached.
 */
package com.brinetec.mesbonnesrecettes.push;

import android.content.Context;
import android.content.Intent;

import com.brinetec.mesbonnesrecettes.MainActivity;
import com.brinetec.mesbonnesrecettes.model.PushNewsStore;

public class PushService {
	/**
	 * Keeps the message on the device and opens the screen of the push news state.
	 */
	public static void deliver(Context context, String message, String pushNewsStateId) {
		PushNewsStore.saveMessage(context, message);
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra(MainActivity.EXTRA_STATE, pushNewsStateId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
