// Host shim, not app code: Robolectric 4.18.1's wallpaper shadow on android-all 15 names this class.
package android.app.wallpaper;

/**
 * It has no members, so only its name can be resolved.
 */
public class WallpaperDescription {
}
