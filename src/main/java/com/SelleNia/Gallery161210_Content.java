/*
 * Looks up the photo's file name at the intent's index in a string array, decodes it from the
 * gallery's asset folder and shows it as a bare ImageView filling the screen.
 */
package com.SelleNia;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows the photo at the gallery position given as the extra "index_position". */
public class Gallery161210_Content extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, the first photo (index 0) is shown; an index past the array's end
		// throws ArrayIndexOutOfBoundsException.
		int index = getIntent().getIntExtra("index_position", 0);
		String file = getResources().getStringArray(R.array.Gallery161210_photo_files)[index];
		ImageView photo = new ImageView(this);
		try (InputStream in = getAssets().open("Gallery161210/gallery_0/" + file)) {
			photo.setImageDrawable(Drawable.createFromStream(in, file));
		} catch (IOException e) {
			// A missing or unreadable asset only prints the trace, and the screen then shows an
			// empty ImageView.
			e.printStackTrace();
		}
		setContentView(photo);
	}
}
