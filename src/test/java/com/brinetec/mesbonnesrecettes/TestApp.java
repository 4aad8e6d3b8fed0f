package com.brinetec.mesbonnesrecettes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brinetec.mesbonnesrecettes.model.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's screens as a user reaches them, on the test configuration or the shipped one.
 */
public class TestApp {
	/** Puts the test configuration, its data source and the shipped pictures in the app folder. */
	public static String install() throws Exception {
		String folder = Utils.getAppFolder(RuntimeEnvironment.getApplication().getString(R.string.app_key));
		// The assets are copied first, so the config.xml copied after them replaces any that ships
		// among them.
		for (File file : new File("src/main/assets").listFiles()) {
			// REPLACE_EXISTING lets every test install again over the files of the previous one.
			Files.copy(file.toPath(), Paths.get(folder, file.getName()), StandardCopyOption.REPLACE_EXISTING);
		}
		Files.copy(Paths.get("src/test/resources/test-config.xml"), Paths.get(folder, "config.xml"), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(Paths.get("src/test/resources/frame.txt"), Paths.get(folder, "frame.txt"), StandardCopyOption.REPLACE_EXISTING);
		return folder;
	}
	
	/** The launcher activity showing the state (the init state when null), started and resumed. */
	public static ActivityController<MainActivity> start(String stateId) {
		// Without the extra, the activity shows the init state.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (stateId != null) {
			intent.putExtra(MainActivity.EXTRA_STATE, stateId);
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Runs what was queued while the activity started, so the screen is ready when this
		// returns.
		idle();
		return controller;
	}
	
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** A tap well after the last one, past the click gates. */
	public static void tap(View view) {
		// Moves the main looper's clock on by 1100 ms, beyond the one-second gate on repeated
		// taps, without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		view.performClick();
		idle();
	}
	
	/** Waits for work on other threads, such as the image loader's, to reach the screen. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 200 tries of 10 ms, about two seconds, without failing; the caller's
		// assertion then reports the problem.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling after each sleep lets the main looper run what the other thread posted.
			idle();
		}
	}
}
