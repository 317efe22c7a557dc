package android.app.wallpaper;

/** Host fix: Robolectric's wallpaper shadow names this API 36 class, which android-all 15 lacks. */
public class WallpaperDescription {
}
