// Robolectric 4.18.1's wallpaper shadow at SDK 35 names this class, which that SDK lacks: the host's gap.
package android.app.wallpaper;

public class WallpaperDescription {}
