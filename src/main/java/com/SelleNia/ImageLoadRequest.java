/*
 * Delivers a loaded picture to its ImageView only while the view's tag still equals the requested
 * path, then clears the tag to mark the view as filled.
 */
package com.SelleNia;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** A picture wanted by an ImageView; the view takes it only while its tag still names that path. */
public final class ImageLoadRequest {
	private final ImageView imageView;
	private final String path;

	public ImageLoadRequest(ImageView imageView, String path) {
		this.imageView = imageView;
		this.path = path;
	}

	void onLoaded(BitmapDrawable drawable) {
		if (path.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			imageView.setTag(null);
		}
	}
}
