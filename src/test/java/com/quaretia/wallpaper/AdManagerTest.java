/*
 * Drives AdManager's static methods from a launched massage activity and checks what they record:
 * the pass pattern of shouldShowAd, daily impression and click counts per ad type, readiness after
 * preload and destroy, and refusals for another activity or an id without a hash. Each test sets
 * the ad type itself before it preloads or shows.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Date;

/** AdManager's rules: the request schedule, the daily counters and the three networks. */
public class AdManagerTest extends AppTest {
    massage host;

    @Before
    public void install() {
        host = launch();
    }

    @Test
    public void shouldShowAdPassesAfterTheDelayEveryIntervalUnderMaxClicks() {
        boolean[] passed = new boolean[6];
        for (int i = 0; i < 6; i++) {
            // With the arguments 2 and 3, the third call passes and then every third call after
            // it, so the six calls give false, false, true, false, false, true.
            passed[i] = AdManager.shouldShowAd(host, "k", 2L, 3L, 10L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, passed);

        AdManager.setAdType(pref("birds"));
        // Loading and showing through the birds type counts one click for capped, as the Unity
        // test below checks, so with a last argument of 1 every later call is refused.
        AdManager.loadAndShow("game#capped", host, 0L, "capped");
        for (int i = 0; i < 3; i++) {
            assertFalse(AdManager.shouldShowAd(host, "capped", 0L, 1L, 1L));
        }
    }

    @Test
    public void eachNetworkPreloadsShowsCountsTodayAndIsDestroyed() {
        // Yesterday as yyyyMMdd, which is what java.sql.Date prints once its dashes are removed;
        // the 7 stored under that day must not appear in today's count.
        String yesterday = new Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        for (String type : new String[] {pref("khemprakash"), pref("close"), pref("birds")}) {
            prefs().edit().putLong("assumes" + yesterday + type, 7L).putString("exceptions", "").commit();
            AdManager.setAdType(type);
            AdManager.preload("game#" + type, host, type);
            assertTrue(type, AdManager.isAdReady(host));

            AdManager.showNow(host, 0L, type);
            // exceptions is cleared just before, so finding bouvet there shows that this show
            // wrote it.
            assertEquals(1, AdManager.getImpressionCount(host, type));
            assertEquals(pref("bouvet"), pref("exceptions"));
            assertEquals(type.equals(pref("birds")) ? 1 : 0, AdManager.getClickCount(host, type));

            AdManager.destroy(host);
            // Only the birds type is still ready after destroy.
            assertEquals(type, type.equals(pref("birds")), AdManager.isAdReady(host));
        }
    }

    @Test
    public void loadAndShowThroughUnityShowsThePlacementItLoaded() {
        AdManager.setAdType(pref("birds"));
        AdManager.loadAndShow("game#shown", host, 0L, "u");
        assertEquals(1, AdManager.getClickCount(host, "u"));
    }

    @Test
    public void anotherScreenIsRefusedAndAUnityIdWithoutHashLoadsNothing() {
        AdManager.setAdType(pref("khemprakash"));
        AdManager.preload("unit", host, "k");
        earthquake other = Robolectric.buildActivity(earthquake.class).setup().get();
        // The ad was preloaded for host, so any other activity is told nothing is ready, and
        // showing there records no impression.
        assertFalse(AdManager.isAdReady(other));
        AdManager.showNow(other, 0L, "other");
        assertEquals(0, AdManager.getImpressionCount(other, "other"));

        AdManager.setAdType(pref("birds"));
        // Ids elsewhere have the form game#placement; one without a hash leaves unityPreloadGameId
        // empty and nothing ready.
        AdManager.preload("nohash", host, "k");
        assertEquals("", AdManager.unityPreloadGameId);
        assertFalse(AdManager.isAdReady(host));
    }
}
