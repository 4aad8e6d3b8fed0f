package com.brinetec.mesbonnesrecettes.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Pictures decoded from files, kept for the next call that asks for the same file and size.
 */
public class BitmapCache
{
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	
	/**
	 * Decodes the file scaled down by powers of two while it stays at least width by height; a
	 * size of 0 or less keeps it whole. Returns null when the file is no picture.
	 */
	public Bitmap getBitmap(String file, int width, int height)
	{
		// The size is part of the key, so one file asked at two sizes is decoded and kept twice.
		String key = file + "@" + width + "x" + height;
		Bitmap bitmap = bitmaps.get(key);
		if (bitmap == null)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Bounds pass: fills outWidth and outHeight only and decodes no pixels.
			BitmapFactory.decodeFile(file, options);
			options.inSampleSize = 1;
			// A 1000x800 file asked at 300x200: halving to 500x400 still fits, 250x200 is too
			// narrow, so inSampleSize stays 2.
			while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
					&& options.outHeight / (options.inSampleSize * 2) >= height)
			{
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(file, options);
			// Failed decodes are not kept, so the next call tries the file again.
			if (bitmap != null)
			{
				bitmaps.put(key, bitmap);
			}
		}
		return bitmap;
	}
}
