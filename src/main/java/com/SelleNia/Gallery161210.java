/*
 * Shows a grid of thumbnails for the photo assets listed in a string resource and lets the user
 * open, share or set a photo as wallpaper. A tap passes the adapter position to a detail activity
 * loaded by class name. A long press builds a context menu whose item ids carry the position,
 * which onContextItemSelected reads back. Setting a wallpaper checks the storage permission,
 * copies the asset into the public Pictures folder, registers it with MediaStore and offers it to
 * an ACTION_ATTACH_DATA chooser. When no chooser target exists, it shows WallpaperFallback if that
 * reports it is available, otherwise it writes the asset straight to WallpaperManager. The
 * wallpaperPending flag is shared with a receiver registered in onCreate and unregistered in
 * onDestroy, which shows a success toast on the next wallpaper-changed broadcast.
 */
package com.SelleNia;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery161210 extends AndromoActivity implements ItemClickListener {
	GridAdapter adapter;
	/**
	 * Read once when the class loads, so a flag change only takes effect in a new process; the
	 * thumbnail holders also read it to decide whether to offer a context menu.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	
	private static boolean shareEnabled = true;
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
	/**
	 * -1 marks "not loaded yet"; onCreate fills it from AppConfig only while it still holds that
	 * value.
	 */
	int appConfigValue = -1;
	private int pendingIndex = -1;
	/**
	 * Set just before a wallpaper is written and cleared on failure or by WallpaperReceiver, so
	 * the success toast appears only for a change this activity started.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver;
	
	protected RecyclerView recyclerView;
	
	protected RecyclerView.LayoutManager layoutManager;
	
	private int thumbnailSize;
	private int columnCount;
	
	/**
	 * 0 selects a linear list, 1 a grid with spacing decoration; any other value falls back to a
	 * linear list.
	 */
	private int layoutMode;

	int permissionRequestCode;
	/**
	 * Keeps the menu position across the asynchronous permission request, so
	 * onRequestPermissionsResult can act on the same photo.
	 */
	private int selectedPosition;

	public Gallery161210() {
		wallpaperReceiver = new WallpaperReceiver();
		thumbnailSize = 0;
		columnCount = 0;
		layoutMode = 1;
	}

	private Uri prepareImageFile(int photoIndex, boolean useWallpaperName) {
		String assetPath = getPhotoPath(photoIndex);
		
		String fileExtension;
		
		if (assetPath == "") return null;
		
		Uri assetUri = Uri.parse(assetPath);
		if (assetUri != null) {
			
			String fileName = assetUri.getLastPathSegment();
			fileExtension = fileName.substring(fileName.lastIndexOf("."));
			
			// With useWallpaperName, the asset's name is replaced by "wallpaper" but its extension
			// is kept. setAsPicture passes wallpaperEnabled, which is always true once it gets that
			// far.
			if (useWallpaperName) {
				if (fileName == null || "".equals(fileName)) {
	 				fileName   = "wallpaper";
					fileExtension  = ".jpg";
				} else {
	 				fileExtension  = fileName.substring(fileName.lastIndexOf("."));
	 				fileName   = "wallpaper";
				}
			} else {
				if (fileName == null || "".equals(fileName)) {
	 				fileName   = "image";
					fileExtension  = ".jpg";
				}
			}
			
 			File picturesDir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Street Racing 3D Wallpaper");
			}
			else{
				picturesDir = new File(Environment.getExternalStorageDirectory()+File.separator+"Pictures" + File.separator + "Street Racing 3D Wallpaper");
			}
			// mkdirs creates any missing parent folders too; its result is not checked, so a
			// failure only shows up later when the copy fails.
			if ( !picturesDir.exists() )
			{
				picturesDir.mkdirs();
			}

			String picturesPath = picturesDir.getAbsolutePath();
			String wallpaperFilename = null;
			if ( picturesPath != null )
			{
				wallpaperFilename = uniqueFilePath(picturesPath, fileName, fileExtension);
			}
			
			Uri wallpaperFileUri = null;
			if ( wallpaperFilename != null )
			{
				wallpaperFileUri = Uri.parse(wallpaperFilename);
			}
			File wallpaperFile = null;
			if (wallpaperFileUri != null) {
				wallpaperFile = new File(wallpaperFileUri.getPath());
			}
			// Now we make the wallpaper file ready for setting.
			if ( wallpaperFile != null )
			{
				AssetFileDescriptor afd = null;
				try
				{
					// Write the new wallpaper file.
					AssetManager am = getResources().getAssets();
					// openFd only works for assets stored uncompressed in the package. Otherwise
					// it throws IOException, which is logged here and null is returned.
					afd = am.openFd(assetPath);
					copyAssetToFile(afd, wallpaperFile);
					
					// Without this broadcast the new file may not be in MediaStore yet;
					// findMediaUri covers that case by inserting a row itself.
					sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, wallpaperFileUri));
				} catch ( IOException ioe )
				{
					ioe.printStackTrace();
					return null;
				} 
			}
			
			return wallpaperFileUri;
		}
		return null;
	}
	
	/**
	 * Returns a MediaStore content URI for the file by looking up the row whose _data column
	 * equals its absolute path, e.g. id 42 gives EXTERNAL_CONTENT_URI/42. If no row matches and
	 * the file exists, it inserts a row holding only the path and returns the insert result;
	 * otherwise null.
	 */
	private static Uri findMediaUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, 
				new String[] { Media._ID }, "_data=? ", 
				new String[] { filePath }, null);
		
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
			cursor.close();
			return Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		// Closes the cursor on the no-match path too, since the early return above only closes it
		// when a row was found.
		if (cursor != null) cursor.close();
		if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(Media.DATA, filePath);
			
			return context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
		}

		return null;

	}

	private static String uniqueFilePath(String directoryPath, String fileName, String extension) {
		String name = fileName+extension;
		File file = new File(directoryPath, name);
		int index = 0;
		while ( file.exists() )
		{
			index++;
			name = fileName+index+extension;
			file = new File(directoryPath, name);
		}
		return "file://" + directoryPath + File.separator + name;
	}

	/**
	 * Streams the asset into the file in 8 KiB chunks until read returns -1, overwriting any
	 * existing content. Both streams are closed in finally; any IOException is printed and
	 * rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
		BufferedInputStream is = null;
		BufferedOutputStream os = null;
		try {
			byte buf[] = new byte[8 * 1024];
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(file));
			while (true) {
				int c = is.read(buf);
				if (c == -1)
					break;
				os.write(buf, 0, c);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}

	/**
	 * Maps a position to an asset path under "Gallery161210/gallery_0/", or to "" when that array
	 * entry is empty. The grid shows entries from a different array, so both arrays must list the
	 * same photos in the same order, and an out-of-range index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(int arrayIndex) {
		String path;
		String[] photoPaths = getResources().getStringArray(R.array.Gallery161210_photo_files);
		if (photoPaths[arrayIndex] != "") {
			path = "Gallery161210/gallery_0/" + photoPaths[arrayIndex];
		} else {
			path = "";
		}
	
		return path;
	}
	
	private void setAsWallpaper(int photoIndex) {
		if (!wallpaperEnabled) return;
		
		// From Gingerbread on, or when WallpaperFallback asks for a chooser, the work moves to
		// setAsPicture, so the direct WallpaperManager path below runs only on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.prefersChooser()) {
				setAsPicture(photoIndex);
				return;
		}
	
		String photoPath = getPhotoPath(photoIndex);
		
		if ( photoPath != "" ) {
			try {
				// Raised before setStream, because the system's wallpaper-changed broadcast can
				// arrive as soon as the stream is applied.
				wallpaperPending = true;
	
				AssetManager mngr = getResources().getAssets();
				InputStream is = mngr.open(photoPath);
	
				WallpaperManager wpm = WallpaperManager.getInstance(this);
				try {
					// setStream blocks while the image is decoded and applied; the stream is
					// closed in finally whether or not it succeeds.
					wpm.setStream(is);
				} finally {
					is.close();
				}
			
	
				getActivityTitleForAnalytics();
				Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
	
			} catch (IOException e) {
				// Cleared so that a later wallpaper change made elsewhere does not show this
				// activity's success toast.
				wallpaperPending = false;
				Toast.makeText(this,
						R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
						.show();
			}
	
		}
	
	}
	
	/**
	 * Exports the photo to a file, resolves its MediaStore URI and offers it to any app that
	 * handles ACTION_ATTACH_DATA, such as a wallpaper picker. If the file cannot be made, a
	 * failure toast is shown; if no MediaStore URI is found, nothing happens.
	 */
	private void setAsPicture(int photoIndex) {
		
		if (!wallpaperEnabled) return;
		
		String photoPath = getPhotoPath(photoIndex);
		
		if (photoPath != "") {
			Uri wallpaperFileUri = prepareImageFile(photoIndex, wallpaperEnabled);
			if (wallpaperFileUri == null) {
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				return;
			}
			
			File wallpaperFile = new File(wallpaperFileUri.getPath());
			
			Uri wallpaperUri = findMediaUri(this, wallpaperFile);
			
			if (wallpaperUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(wallpaperUri, "image/*");
				intent.putExtra("mimeType", "image/*"); 
				// The grant flags let the chosen app open the content URI without holding storage
				// permission itself.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				
				Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title)); 
				// Needed because the chooser is started with the activity flag set, so it runs in
				// its own task.
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				getActivityTitleForAnalytics();
				Analytics.logEvent("Photo", "Set picture as", photoPath);
	
				try {
					// ActivityNotFoundException here means no app accepted the chooser intent; the
					// fallbacks below handle that case.
					startActivity(chooserIntent);
				} catch (ActivityNotFoundException e) {
					if (WallpaperFallback.isAvailable()) {
						WallpaperFallback.show(this);						
					} else {
						// No chooser target: set the wallpaper directly.
						try {
							if (photoPath != "") {
								try {
									wallpaperPending = true;
									AssetManager mngr = getResources().getAssets();
									InputStream is = mngr.open(photoPath);
									try {
										WallpaperManager.getInstance(this).setStream(is);
									} finally {
										is.close();
									}
									getActivityTitleForAnalytics();
									Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
								} catch (IOException ioe) {
									wallpaperPending = false;
									Toast.makeText(this,
											R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
											.show();
								}
							}
						} catch (NullPointerException npe) {
						}
					}
				}
			}
		}
	}

	/**
	 * Opens the detail activity for the tapped thumbnail, passing its position as
	 * "index_position". CLEAR_TOP reuses an existing instance in the back stack instead of
	 * stacking another. If the class cannot be loaded, the tap does nothing.
	 */
	@Override
	public final void onItemClick(int position) {
		try {
			Class<?> contentActivityClass = Class.forName("com.SelleNia.Gallery161210_Content");
			Intent i = new Intent(this, contentActivityClass);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("index_position", position);
			ActivityLauncher.start(this, i);
		} catch (ClassNotFoundException e) {

		}
	}

	/**
	 * Listens for ACTION_WALLPAPER_CHANGED and shows the success toast only while a wallpaper
	 * change from this activity is pending; other changes are ignored.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}

	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Gallery161210_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean isParentReachable() {
		return themeHelper.isThemeActive(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == RecyclerView.NO_POSITION) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {
				permissionRequestCode = 2;
				selectedPosition = id;
				// With the permission already granted, the photo is set at once; otherwise the
				// request's result comes back through onRequestPermissionsResult with request code
				// 2.
				if (ContextCompat.checkSelfPermission(Gallery161210.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery161210.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// This listener handles both dialog buttons, and only BUTTON_POSITIVE goes
						// on to request the permission; any other button just closes the dialog.
						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which ==  DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Gallery161210.this,
											new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
											permissionRequestCode);
								}
							}
						};
						
						android.support.v7.app.c.a_2 builder = new android.support.v7.app.c.a_2(this);
						builder.b(getString(R.string.file_save_permission_request))
							.a(onClickListener)
							.b(onClickListener);
						builder.d().show();
					} else {
						ActivityCompat.requestPermissions(Gallery161210.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
					}
				} else {
					setAsWallpaper(selectedPosition);
				}
			}
			return true;
		case 2:
			return true;
		case 3:
			if (shareEnabled) {
				Intent shareIntent = null;
				if (shareEnabled) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					// The share URI points at the app's FileAssetProvider with the asset path
					// appended, so the receiving app reads the asset without a copy on external
					// storage.
					intent.setType("image/jpeg");
					String itemPath = this.getPhotoPath(id);
					if (itemPath != "") {
						intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.SelleNia.provider.FileAssetProvider/" + itemPath));
					} else {
						intent = null;
					}
					if (intent != null) {
						shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
					}
				}
	
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
			}
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		this.registerReceiver(wallpaperReceiver, filter);

		if (appConfigValue == -1) 	{
			appConfigValue = AppConfig.getValue(this);
		}	
		
		setToolbarTitle(R.string.Gallery161210_activity_title);
		
		recyclerView = this.findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Starts from a third of the shorter screen side, then rounds the column count up and
			// shares the width equally. For example, on 1920x1080 the start is 360, 1920/360 = 5
			// is below 5.33, so there are 6 columns of 1920/6 = 320 px; on 1080x1920 there are 3
			// columns of 360.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount++;
			}
			thumbnailSize = display.getWidth() / columnCount;
			
			recyclerView.setHasFixedSize(true);
			
			switch (layoutMode) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			
			recyclerView.setLayoutManager(layoutManager);
		
			adapter = new GridAdapter(this, thumbnailSize, this);
			if (layoutMode == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			recyclerView.setAdapter(adapter);
		}
		
		AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; skipping it would leak the receiver
		// when the activity is destroyed.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only code 2, the wallpaper request, is handled here. An empty grantResults, which
		// happens when the request is cancelled, counts as a denial and nothing happens.
		if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(selectedPosition);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	/**
	 * Binds one thumbnail per entry of the photo index array and sizes every cell to the square
	 * side computed in onCreate. Thumbnails come from the shared ImageCache, keyed by their asset
	 * path.
	 */
	public static final class GridAdapter extends RecyclerView.Adapter {
		int photoArrayId;
		Resources resources;
		private ImageCache imageCache;
		String[] photoFiles;
		private final LayoutInflater inflater;
		private int thumbnailSize;
		private ItemClickListener clickListener;

		public GridAdapter(Context context, int columnWidth, ItemClickListener clickListener) {
			imageCache = null;
			photoArrayId = R.array.Gallery161210_photo_index_files;
			
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoArrayId);
			thumbnailSize = columnWidth;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder holderView = (ThumbnailHolder) holder;
			if (holderView != null && holderView.thumbnail != null) {
				String filePath = "Gallery161210/gallery_0/" + photoFiles[position];
				ImageLoadRequest loadRequest = new ImageLoadRequest(holderView.thumbnail, filePath);
				// The path stays as the tag while the cache has no drawable ready; the tag is
				// cleared once a drawable is shown.
				holderView.thumbnail.setTag(filePath);
				BitmapDrawable imageDrawable = imageCache.getDrawable(filePath, loadRequest);
				if (imageDrawable != null) {
					holderView.thumbnail.setImageDrawable(imageDrawable);
					holderView.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view, thumbnailSize, clickListener);
		}

		/**
		 * Sends taps to the ItemClickListener and builds the long-press menu. The menu is
		 * registered only when wallpaper or sharing is enabled, so with both off a long press
		 * shows no menu.
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			private ItemClickListener clickListener;

			public ThumbnailHolder(View itemView, int size, ItemClickListener clickListener) {
				super(itemView);
				this.clickListener = clickListener;
				itemView.setOnClickListener(this);
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				}
			}

			@Override
			public final void onClick(View view) {
				if (this.clickListener != null) {
					// getAdapterPosition can be NO_POSITION during layout changes, and that value
					// is passed on to the listener unchanged.
					clickListener.onItemClick(this.getAdapterPosition());
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Group ids 1 and 3 select the action, and the item id carries the position
					// that onContextItemSelected uses as the photo index.
					menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
				}
			}
		}

	}

}
