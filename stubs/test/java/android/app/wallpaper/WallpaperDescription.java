/*
 * Stand-in for the SDK 36 class that Robolectric 4.18.1's wallpaper shadow names, so that
 * Activity.setWallpaper runs on SDK 35. Empty: nothing calls into it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
