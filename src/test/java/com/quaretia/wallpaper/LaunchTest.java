package com.quaretia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: massage, its launcher activity, on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchLoadsTheBundledConfigAndFillsTheGallery() {
        massage activity = Robolectric.buildActivity(massage.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("playing", 0);

        assertNotEquals("", prefs.getString("remote", ""));
        assertEquals(1, prefs.getLong("studies", 0));
        assertNotEquals("", prefs.getString("fruit", ""));
        assertEquals(Long.parseLong(prefs.getString("remote", "")), prefs.getLong("pieces", 0));
        Gallery gallery = activity.findViewById(R.id.bethany);
        assertEquals(activity.getResources().getStringArray(R.array.nirmalya).length, gallery.getCount());
    }
}
