package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, and the Android 15 jar the tests run on lacks it, so WallpaperManager cannot load
 * without it. Nothing uses it on Android 15.
 */
public final class WallpaperDescription {
}
