/*
 * Reads the installed package's versionCode through the package manager, and gives 0 if the
 * package's own info cannot be found.
 */
package com.SelleNia;

import android.content.Context;

/** The app's configuration value: its version code. */
public final class AppConfig {
	private AppConfig() {
	}

	public static int getValue(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
