/*
 * onCreate asks the subclass to lay out its content, then turns on the action bar's Up arrow only
 * when the subclass reports a parent as reachable. Pressing Up walks the parent class names in
 * order and starts the first one that loads as a class. Subclasses supply the parent names, the
 * reachability and toolbar switches, and the analytics labels, so the base holds no state of its
 * own.
 */
package com.SelleNia;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the content, sets the action bar's title and leads Up to
 * the parent screen.
 */
public abstract class AndromoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		ActionBar actionBar = getActionBar();
		if (actionBar != null && isParentReachable()) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	protected abstract void setContentView();

	protected void setToolbarTitle(int titleId) {
		ActionBar actionBar = getActionBar();
		// The title is set only when the subclass enables the toolbar and the window has an action
		// bar; otherwise the call does nothing.
		if (isToolbarEnabled() && actionBar != null) {
			actionBar.setTitle(titleId);
		}
	}

	/** Up starts the first parent screen whose class exists, on top of the task. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && isParentReachable()) {
			for (String className : getParentClassNamesArray()) {
				try {
					Intent intent = new Intent(this, Class.forName(className));
					// With CLEAR_TOP, if the parent is already in the task, the screens above it
					// are finished rather than a new copy being stacked on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					return true;
				} catch (ClassNotFoundException e) {
				}
			}
		}
		// Reached for other items, when no parent is reachable, or when none of the parent names
		// loads as a class.
		return super.onOptionsItemSelected(item);
	}

	public void onDelayedAdLoad() {
	}

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	public static class ThemeHelper {
		/** True when the app's theme belongs to the named family, e.g. "material". */
		public boolean isThemeActive(Context context, String family) {
			int theme = context.getApplicationInfo().theme;
			// A theme of 0 means the app declares none. Otherwise the theme's resource entry name
			// is matched case-insensitively, so the family "material" matches an entry such as
			// Theme.Material.Light.
			return theme != 0 && context.getResources().getResourceEntryName(theme)
					.toLowerCase().contains(family.toLowerCase());
		}
	}
}
