/*
 * Robolectric tests of the gallery, where each test gets a freshly built and set-up Gallery161210
 * and its RecyclerView from the field initialisers. Thumbnails are checked by comparing the pixel
 * at (5, 5) with the same pixel decoded straight from the asset. Before that comparison,
 * awaitBitmap polls the main looper until ImageCache's background decode has been delivered.
 * Further tests cover ImageLoadRequest's stale-view guard, the tap that opens
 * Gallery161210_Content at the chosen index, and the Up arrow's parent intent.
 */
package com.SelleNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * JUnit makes a new instance for each test, so every test sees a fresh activity.
	 */
	private final Gallery161210 gallery = Robolectric.buildActivity(Gallery161210.class).setup().get();
	private final RecyclerView recycler = gallery.findViewById(R.id.recycler);

	private ImageView thumbnail(int position) {
		// For a position that is not laid out, findViewHolderForAdapterPosition gives null and
		// this throws NullPointerException.
		return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
	}

	/** A pixel of the asset photo at the position, decoded straight from the app's assets. */
	private int photoPixel(int position) throws IOException {
		String file = gallery.getResources().getStringArray(R.array.Gallery161210_photo_files)[position];
		try (InputStream in = gallery.getAssets().open("Gallery161210/gallery_0/" + file)) {
			return BitmapFactory.decodeStream(in).getPixel(5, 5);
		}
	}

	/**
	 * Polls up to 500 times, each time sleeping 10 ms and then running the main looper's queued
	 * tasks so the posted onLoaded can run, which is about 5 s at most. If no bitmap arrives,
	 * getBitmap on a null drawable throws NullPointerException, and a drawable of another kind
	 * fails the cast.
	 */
	static Bitmap awaitBitmap(ImageView view) throws InterruptedException {
		for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void opensWithTitleAndOneCellPerPhotoInComputedColumns() {
		assertEquals(gallery.getString(R.string.Gallery161210_activity_title), gallery.getActionBar().getTitle());
		// Three photos give three laid-out cells.
		assertEquals(3, recycler.getChildCount());
		// 320 px wide: cells aim at 106 px, 320 / 106 leaves a remainder, so 4 columns.
		assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
	}

	@Test
	public void everyThumbnailGetsItsPicture() throws Exception {
		// Guards against all photos sharing that pixel, which would let a wrong picture pass.
		assertNotEquals(photoPixel(0), photoPixel(1));
		for (int position = 0; position < 3; position++) {
			ImageView view = thumbnail(position);
			assertEquals(photoPixel(position), awaitBitmap(view).getPixel(5, 5));
			// ImageLoadRequest clears the tag once it delivers, so a null tag shows the picture
			// came through the request.
			assertNull(view.getTag());
		}
	}

	@Test
	public void loadedPictureSkipsAViewThatMovedOn() {
		ImageView view = new ImageView(gallery);
		// The view now wants photo2 while the request carries photo1, so onLoaded must leave both
		// the drawable and the tag untouched.
		view.setTag("Gallery161210/gallery_0/photo2.jpg");
		new ImageLoadRequest(view, "Gallery161210/gallery_0/photo1.jpg")
				.onLoaded(new BitmapDrawable(gallery.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		assertNull(view.getDrawable());
		assertEquals("Gallery161210/gallery_0/photo2.jpg", view.getTag());
	}

	@Test
	public void tapOpensThatPhoto() throws IOException {
		// Tapping cell 1 must start the content screen with index_position 1. That same intent
		// then builds the screen whose pixel is compared.
		recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery161210_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("index_position", -1));
		Gallery161210_Content content = Robolectric.buildActivity(Gallery161210_Content.class, started).setup().get();
		// The content screen sets a bare ImageView as its content, so it is the first child of
		// android.R.id.content.
		ImageView photo = (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(photoPixel(1), ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5));
	}

	@Test
	public void upOpensTheParentScreen() {
		assertTrue((gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// The gallery's own parent name is Gallery161210, so Up must restart it with CLEAR_TOP.
		shadowOf(gallery).clickMenuItem(android.R.id.home);
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery161210.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
