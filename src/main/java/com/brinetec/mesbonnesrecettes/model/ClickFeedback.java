package com.brinetec.mesbonnesrecettes.model;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * The click gate that every control's tap passes, and the feedback of a tap that passed.
 */
public class ClickFeedback
{
	/** Taps that follow the last allowed one by this many milliseconds or less are dropped. */
	static final long GAP = 1000;
	
	/** Uptime of the last allowed tap; GlobalState starts it at 0 with the app. */
	static long lastClick;
	
	public static boolean isClickAllowed()
	{
		long now = SystemClock.uptimeMillis();
		// With GAP at 1000, a tap 1000 ms after the last allowed one is dropped, and one at 1001
		// ms passes.
		if (now - lastClick <= GAP)
		{
			return false;
		}
		// Only allowed taps move the mark, so steady tapping cannot keep the gate closed.
		lastClick = now;
		return true;
	}
	
	public static void play(View view)
	{
		view.playSoundEffect(SoundEffectConstants.CLICK);
		view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
	}
}
