/*
 * Launches massage once on a fresh install and checks that the bundled config was stored: remote
 * holds its revision, studies is 1, pieces equals that revision, the cached textiles equals
 * bundles, and the gallery has one item per nirmalya entry.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.Gallery;

import org.junit.Test;

/** The app's start: massage, its launcher activity, on a fresh install. */
public class LaunchTest extends AppTest {
    @Test
    public void firstLaunchLoadsTheBundledConfigAndFillsTheGallery() {
        massage activity = launch();

        assertNotEquals("", pref("remote"));
        assertEquals(1, prefs().getLong("studies", 0));
        assertEquals(Long.parseLong(pref("remote")), prefs().getLong("pieces", 0));
        assertEquals(pref("bundles"), cached().textiles);
        Gallery gallery = activity.findViewById(R.id.bethany);
        assertEquals(activity.getResources().getStringArray(R.array.nirmalya).length, gallery.getCount());
    }
}
