/*
 * Launches massage, selects a gallery position and clicks its buttons, then checks the results
 * through Robolectric's shadows. These are the preview bitmap, the system wallpaper, a file in the
 * public Downloads folder with a content insert that names it, and a share chooser for a cached
 * PNG. Full images are looked up by their names in the nirmalya array, with the resource type
 * stored under reiki, so each expected bitmap comes from the same resources the app reads. Setting
 * the wallpaper and downloading both end by starting earthquake.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The gallery's jobs: preview, set as wallpaper, download and share the selected wallpaper. */
public class GalleryTest extends AppTest {
    massage select(int position) {
        massage activity = launch();
        ((Gallery) activity.findViewById(R.id.bethany)).setSelection(position);
        // Runs whatever the selection queued on the main looper before the test inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    Bitmap fullImage(int position) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), fullImageId(position));
    }

    int fullImageId(int position) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        return res.getIdentifier(res.getStringArray(R.array.nirmalya)[position], pref("reiki"), "com.quaretia.wallpaper");
    }

    @Test
    public void selectingAnItemPreviewsItsFullImage() {
        // Makes paused AsyncTasks run at once on the calling thread, so the preview is already set
        // when select returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        massage activity = select(2);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.poet)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(fullImage(2)));
    }

    @Test
    public void setWallpaperUsesTheSelectedImageAndOpensTheFollowUp() {
        massage activity = select(1);
        activity.findViewById(R.id.sinatra).performClick();

        // Robolectric's wallpaper shadow keeps the bitmap set for the system screen, so it can be
        // compared pixel for pixel.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(fullImage(1)));
        // Setting the wallpaper takes swan and sequence from 0 to 1 and copies playlists into
        // advice, the text that earthquake shows.
        assertEquals(1, prefs().getLong("swan", 0));
        assertEquals(1, prefs().getLong("sequence", 0));
        assertEquals(pref("playlists"), pref("advice"));
        assertEquals(earthquake.class.getName(), next().getComponent().getClassName());
    }

    File download(massage activity) {
        String name = activity.getResources().getStringArray(R.array.nirmalya)[1];
        // The expected path is five stored strings joined inside Downloads, with the entry name at
        // position 1 between the baked and julie strings.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                pref("graphics") + pref("baked") + name + pref("julie") + pref("balloon"));
    }

    void assertDownloaded(massage activity) throws Exception {
        InputStream source = activity.getResources().openRawResource(fullImageId(1));
        // The saved bytes must equal the raw resource, so the file is a byte copy, not a
        // re-encoded bitmap.
        assertArrayEquals(source.readAllBytes(), Files.readAllBytes(download(activity).toPath()));
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The first insert that the shadow content resolver recorded carries the file's absolute
        // path under the key built from baked and vetrival.
        assertEquals(download(activity).getAbsolutePath(), resolver.getInsertStatements().get(0)
                .getContentValues().getAsString(pref("baked") + pref("vetrival")));
        assertEquals(earthquake.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void downloadSavesTheSelectedWallpaperOnceOverAndRegistersIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        massage activity = select(1);
        activity.findViewById(R.id.assertion).performClick();
        // After a second click the file must still equal the resource, and the first insert must
        // still name it.
        activity.findViewById(R.id.assertion).performClick();

        assertDownloaded(activity);
        assertTrue(pref("advice").endsWith(download(activity).getName()));
    }

    @Test
    public void downloadWithoutPermissionAsksAndFinishesOnGrant() throws Exception {
        massage activity = select(1);
        activity.findViewById(R.id.assertion).performClick();
        // Without the grant, the click only requests WRITE_EXTERNAL_STORAGE and writes no file.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(!download(activity).exists());

        // Answering the request with a grant completes the download that the click left waiting.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertDownloaded(activity);
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        massage activity = select(1);
        activity.findViewById(R.id.galway).performClick();

        // The PNG is written into the cache folder, in the subfolder named by bangladesh.
        File shared = new File(new File(activity.getCacheDir(), pref("bangladesh")), pref("contracted") + pref("julie") + pref("festival"));
        assertTrue(shared.length() > 0);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.quaretia.wallpaper", uri.getAuthority());
        // The content URI is both EXTRA_STREAM and the intent data, and the read-grant flag is
        // set, so the receiving app can open the URI through the provider whose authority is the
        // package name.
        assertEquals(uri, send.getData());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
