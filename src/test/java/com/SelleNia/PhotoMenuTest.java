/*
 * Robolectric tests of a cell's long-press menu. pick opens the menu dialog on a cell and clicks
 * an item, and nextChosen unwraps the chooser intent the gallery starts and checks the inner
 * action. The wallpaper item is tested for saving the photo's bytes to a numbered file in the
 * pictures folder, for the write-permission request and its rationale dialog, and for setting the
 * wallpaper directly when no app takes the picture. The share item is tested for handing out a
 * readable content Uri.
 */
package com.SelleNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoMenuTest {
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();
	private final Gallery161210 gallery = Robolectric.buildActivity(Gallery161210.class).setup().get();

	/** Long-presses the cell and picks the menu item: 0 is "wallpaper", 1 is "share". */
	private void pick(int position, int item) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		recycler.findViewHolderForAdapterPosition(position).itemView.performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
		// performItemClick passes the index as the position the menu's click listener receives, so
		// no view is needed.
		menu.getListView().performItemClick(null, item, 0);
	}

	private byte[] photo(int position) throws IOException {
		// Assets are numbered from 1, so position 0 maps to photo1.jpg.
		try (InputStream in = app.getAssets().open("Gallery161210/gallery_0/photo" + (position + 1) + ".jpg")) {
			return in.readAllBytes();
		}
	}

	private Intent nextChosen(String action) {
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		// The gallery wraps its intent in a chooser, which carries the wrapped intent as the
		// EXTRA_INTENT extra.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent chosen = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, chosen.getAction());
		return chosen;
	}

	@Test
	public void setAsWallpaperSavesNewFileAndOffersIt() throws IOException {
		shadowOf(app).grantPermissions(WRITE);
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Street Racing 3D Wallpaper");
		pick(1, 0);
		// The first save goes to wallpaper.jpg. The second, made while that file exists, goes to
		// wallpaper1.jpg instead of overwriting it.
		assertArrayEquals(photo(1), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
		Uri offered = nextChosen(Intent.ACTION_ATTACH_DATA).getData();
		// The saved file is offered through a MediaStore images Uri rather than a file path.
		assertTrue(offered.toString().startsWith("content://media/external/images/media/"));
		pick(2, 0);
		assertArrayEquals(photo(2), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
	}

	@Test
	public void permissionIsAskedAndOnlyAGrantSetsThePicture() {
		pick(0, 0);
		// Without the grant, the gallery requests WRITE with request code 2 instead of saving.
		assertEquals(WRITE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		// Robolectric records the permission request as a started activity; taking it here leaves
		// the later null check seeing only the gallery's own starts.
		shadowOf(gallery).getNextStartedActivity(); // the host's permission screen
		gallery.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_DENIED });
		gallery.onRequestPermissionsResult(2, new String[0], new int[0]);
		// Neither a denial nor an empty result, as after a cancelled request, starts anything.
		assertNull(shadowOf(gallery).getNextStartedActivity());
		shadowOf(app).grantPermissions(WRITE);
		// The grant is made before the result arrives, so the save that follows succeeds and the
		// chooser appears.
		gallery.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
		nextChosen(Intent.ACTION_ATTACH_DATA);
	}

	@Test
	public void rationaleDialogAsksForThePermission() {
		// When a rationale should be shown, the gallery first shows a dialog and requests nothing
		// until its positive button is pressed.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		pick(0, 0);
		assertNull(shadowOf(gallery).getLastRequestedPermission());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog delivers the button's listener through a message on the main looper, so the
		// request appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withNoChooserTheWallpaperIsSetDirectlyAndToastedOnce() {
		shadowOf(app).grantPermissions(WRITE);
		// With checkActivities on, starting an intent that no declared activity handles fails, so
		// the gallery sets the wallpaper through WallpaperManager itself.
		shadowOf(app).checkActivities(true);
		pick(0, 0);
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// Two change broadcasts must still produce a single success toast.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareHandsOutAReadableUriOfThePhoto() throws IOException {
		// Item 1 shares cell 2, which is photo3.jpg.
		pick(2, 1);
		Intent send = nextChosen(Intent.ACTION_SEND);
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The Uri must open through the content resolver and give back exactly the asset's bytes.
		try (InputStream in = app.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(photo(2), in.readAllBytes());
		}
	}
}
