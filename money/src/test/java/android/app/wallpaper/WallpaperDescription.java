package android.app.wallpaper;

/**
 * Test help: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type, which the SDK 35
 * android-all jar lacks, so WallpaperManager cannot load in tests without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
