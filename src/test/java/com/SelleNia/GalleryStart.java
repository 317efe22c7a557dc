/*
 * Builds the gallery under Robolectric with native graphics and waits until every laid-out
 * thumbnail holds a decoded bitmap. It then reports the action bar title along with the cell and
 * column counts, and draws the window's decor view into an ARGB bitmap saved as PNG.
 */
package com.SelleNia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test (surefire's normal run skips it): Robolectric, as the host, opens the
 * gallery on a phone-sized screen, prints what it shows and writes a picture of it to
 * target/gallery.png. Run: mvn -q test -Dtest=GalleryStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
	@Test
	public void start() throws Exception {
		Gallery161210 gallery = Robolectric.buildActivity(Gallery161210.class).setup().get();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// Only cells laid out as children are awaited. Thumbnails arrive asynchronously from
		// ImageCache, so drawing any earlier would capture empty cells.
		for (int position = 0; position < recycler.getChildCount(); position++) {
			GalleryTest.awaitBitmap(recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail));
		}
		System.out.println("Title: " + gallery.getActionBar().getTitle());
		System.out.println("Cells: " + recycler.getChildCount() + ", columns: "
				+ ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		View screen = gallery.getWindow().getDecorView();
		// Sized to the decor view as laid out; the qualifiers make the screen 360x640 dp at
		// density 2, which is 720x1280 px.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, which is the project root
		// under Maven, so the target folder must exist. The quality of 100 has no effect on
		// lossless PNG.
		try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/gallery.png");
	}
}
