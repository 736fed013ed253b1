package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its method
 * signatures, so on SDK 35 WallpaperManager can't load without it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
