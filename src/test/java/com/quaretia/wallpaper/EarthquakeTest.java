/*
 * Opens earthquake after massage has cached the config, then checks its texts and buttons. The
 * induce button opens the store app when something resolves the store link, and falls back to a
 * web link when nothing does. Once the crosby count is 1, it opens haaroon instead. chanakya, with
 * no ad ready, and both close buttons finish the screen.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** earthquake, the follow-up screen after setting or downloading a wallpaper. */
public class EarthquakeTest extends AppTest {
    @Before
    public void install() {
        launch();
        // The jacobs text is read from advice, so a fixed value set here is what the screen must
        // show.
        prefs().edit().putString("advice", "done").commit();
    }

    earthquake open() {
        return Robolectric.buildActivity(earthquake.class).setup().get();
    }

    @Test
    public void textsComeFromTheConfig() {
        earthquake screen = open();
        assertEquals(pref("coronary"), ((Button) screen.findViewById(R.id.induce)).getText().toString());
        assertEquals(pref("amit"), ((Button) screen.findViewById(R.id.chanakya)).getText().toString());
        assertEquals("done", ((TextView) screen.findViewById(R.id.jacobs)).getText().toString());
    }

    @Test
    public void induceOpensTheStoreAppWhenItResolvesElseTheWebLinkAndCountsCrosby() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Registers an activity of the package stored under vighneshvignesh for viewing solving
        // plus this app's package, so the store link resolves to it.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = pref("vighneshvignesh");
        Intent storeLink = new Intent(Intent.ACTION_VIEW, Uri.parse(pref("solving") + app));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(storeLink, store);
        open().findViewById(R.id.induce).performClick();
        Intent opened = next();
        assertEquals(pref("vighneshvignesh"), opened.getComponent().getPackageName());
        assertEquals(storeLink.getData(), opened.getData());
        // That one click takes crosby from 0 to 1.
        assertEquals(1, prefs().getLong("crosby", 0));

        // With the resolver removed and crosby back at 0, the same click falls back to hooded plus
        // the package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(storeLink, pref("vighneshvignesh"));
        prefs().edit().putLong("crosby", 0).commit();
        open().findViewById(R.id.induce).performClick();
        assertEquals(Uri.parse(pref("hooded") + app), next().getData());
    }

    @Test
    public void induceOpensTheLinksScreenOnceCrosbyIsCounted() {
        // Once crosby is 1 the button opens no link.
        prefs().edit().putLong("crosby", 1).commit();
        open().findViewById(R.id.induce).performClick();
        assertEquals(haaroon.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void chanakyaWithNoAdReadyAndTheCloseButtonsFinish() {
        // Each button gets a fresh screen, because each click finishes the screen it is on.
        for (int id : new int[] {R.id.chanakya, R.id.pneumatic, R.id.quarry}) {
            earthquake screen = open();
            screen.findViewById(id).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
