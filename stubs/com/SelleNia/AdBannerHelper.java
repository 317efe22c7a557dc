/*
 * loadBanner returns without touching the layout.
 */
package com.SelleNia;

import android.app.Activity;
import android.widget.LinearLayout;

/** Stand-in for the outside ad service, which is not rebuilt here: it shows no ad. */
public final class AdBannerHelper {
	private AdBannerHelper() {
	}

	public static void loadBanner(Activity activity, LinearLayout adLayout) {
	}
}
