/*
 * Gives fixed answers: no chooser is preferred and no fallback is offered, while show only toasts
 * the failed-to-set-wallpaper message for a long time.
 */
package com.SelleNia;

import android.content.Context;
import android.widget.Toast;

/**
 * What to do with a picture that no app takes. The app prefers no fallback dialog, so such a
 * picture is set as the wallpaper directly.
 */
public final class WallpaperFallback {
	private WallpaperFallback() {
	}

	public static boolean prefersChooser() {
		return false;
	}

	public static boolean isAvailable() {
		return false;
	}

	public static void show(Context context) {
		Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	}
}
