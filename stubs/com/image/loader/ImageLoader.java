/*
 * Stand-in for the outside image loading library com.image.loader, which no package registry
 * serves: a small replacement with only the members that the app calls, written from its calls.
 */
package com.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into image views off the main thread, from a local file or from the web; a
 * downloaded picture is kept in a cache folder.
 */
public class ImageLoader {
	private static final ExecutorService loader = Executors.newSingleThreadExecutor();
	
	/**
	 * Shows the placeholder, then the picture once it is loaded; fading lets it fade in.
	 */
	public static void loadInto(final ImageView view, final String pathOrUrl, Drawable placeholder, final boolean fading) {
		view.setImageDrawable(placeholder);
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = BitmapFactory.decodeFile(fetch(pathOrUrl));
				view.post(new Runnable() {
					@Override
					public void run() {
						view.setImageBitmap(bitmap);
						if (fading) {
							view.setAlpha(0f);
							view.animate().alpha(1f).setDuration(300);
						}
					}
				});
			}
		});
	}
	
	/**
	 * The local file of the picture: a local path as it is, the cached copy of a web address once
	 * it was downloaded, else null.
	 */
	public static String getCachedFilePath(String pathOrUrl) {
		if (pathOrUrl == null) {
			return null;
		}
		if (!isWeb(pathOrUrl)) {
			return pathOrUrl;
		}
		File cached = cacheFile(pathOrUrl);
		return cached.exists() ? cached.getAbsolutePath() : null;
	}
	
	private static boolean isWeb(String pathOrUrl) {
		return pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://");
	}
	
	private static File cacheFile(String url) {
		File folder = new File(System.getProperty("java.io.tmpdir"), "imageloader");
		folder.mkdirs();
		return new File(folder, Integer.toHexString(url.hashCode()));
	}
	
	/** The local file to decode, downloading a web picture into the cache first. */
	private static String fetch(String pathOrUrl) {
		if (!isWeb(pathOrUrl) || getCachedFilePath(pathOrUrl) != null) {
			return getCachedFilePath(pathOrUrl);
		}
		File cached = cacheFile(pathOrUrl);
		File part = new File(cached.getPath() + ".part");
		try (InputStream in = new URL(pathOrUrl).openStream(); OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			Log.w("ImageLoader", "Could not download " + pathOrUrl + ": " + e);
			return null;
		}
		part.renameTo(cached);
		return cached.getAbsolutePath();
	}
}
