/*
 * The wallpaper feature is always on, because isWallpaperDisabled returns false.
 */
package com.SelleNia;

/** Build-time switches of the app's features. */
public final class FeatureFlags {
	private FeatureFlags() {
	}

	public static boolean isWallpaperDisabled() {
		return false;
	}
}
