/*
 * One shared instance keeps decoded asset bitmaps in an LRU cache sized to an eighth of the heap.
 * getDrawable answers from the cache at once. On a miss it queues a decode on a single background
 * thread, which stores the result and then posts it to the request's onLoaded on the main thread.
 * The ImageLoadRequest then decides whether its view still wants the picture.
 */
package com.SelleNia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps decoded asset pictures in memory. A picture not yet kept is decoded off the main thread
 * and handed to its request on the main thread.
 */
public final class ImageCache {
	private static ImageCache instance;

	private final Resources resources;
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String path, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount();
				}
			};

	private ImageCache(Context context) {
		// Holding the application context's resources rather than an activity's keeps the
		// long-lived singleton from holding on to a screen.
		resources = context.getApplicationContext().getResources();
	}

	/**
	 * Synchronized so that two first calls cannot make two caches; the context passed to later
	 * calls is ignored.
	 */
	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	/** Returns the kept picture of the asset path, or null after starting to load it for the request. */
	public BitmapDrawable getDrawable(final String path, final ImageLoadRequest request) {
		BitmapDrawable drawable = cache.get(path);
		if (drawable != null) {
			return drawable;
		}
		// Two requests for the same uncached path both queue a decode. The single thread runs them
		// in turn, and the second decodes again and replaces the cached entry.
		decoder.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable loaded = decode(path);
				if (loaded == null) {
					// A failed decode is dropped silently, so the request's onLoaded is never
					// called.
					return;
				}
				cache.put(path, loaded);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						request.onLoaded(loaded);
					}
				});
			}
		});
		return null;
	}

	/**
	 * Returns null when the asset cannot be opened or BitmapFactory cannot decode it.
	 */
	private BitmapDrawable decode(String path) {
		try (InputStream in = resources.getAssets().open(path)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
		} catch (IOException e) {
			return null;
		}
	}
}
