/*
 * Launches massage against the in-memory database and checks the sync. A first launch writes the
 * bundled record at revision remote. A record at another revision is fetched and cached, and
 * pieces takes its revision. A silent record sends the app to notes, even offline from the cache.
 * A record with ad slots shows one ad at launch and then a preloaded one through face. serve
 * writes each record at remote plus one before the next launch reads it.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The remote config massage syncs through the database, and the ads that config turns on. */
public class RemoteConfigTest extends AppTest {
    @Test
    public void firstLaunchStoresTheDefaultRecord() {
        launch();
        VersionedConfig[] stored = new VersionedConfig[1];
        // The listener runs before addListenerForSingleValueEvent returns here, so stored[0] is
        // set before the assertions below.
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue(VersionedConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        assertEquals(Long.parseLong(pref("remote")), stored[0].belfast);
        // Compared as JSON so that every field counts, because RemoteConfig has no equals.
        assertEquals(new Gson().toJson(cached()), new Gson().toJson(stored[0].dhtml));
    }

    @Test
    public void aRecordOfAnotherRevisionIsFetchedAndCached() {
        launch();
        RemoteConfig config = cached();
        config.textiles = "newer";
        serve(config);
        launch();

        // pieces follows the fetched record's revision, one past the bundled remote.
        assertEquals(Long.parseLong(pref("remote")) + 1, prefs().getLong("pieces", 0));
        assertEquals("newer", cached().textiles);
    }

    /**
     * Asserts that the last started activity is notes and returns the text of its only view.
     */
    String notesText() {
        Intent intent = next();
        assertEquals(notes.class.getName(), intent.getComponent().getClassName());
        notes screen = Robolectric.buildActivity(notes.class, intent).setup().get();
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aSilentRecordOpensNotesAndOfflineTheCacheIsUsed() {
        launch();
        RemoteConfig config = cached();
        config.silent = 1;
        config.textiles = "quiet";
        serve(config);
        launch();
        assertEquals("quiet", notesText());

        // With the record gone and no active network, the third launch must still open notes from
        // the cached config.
        record().setValue(null);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals("quiet", notesText());
    }

    @Test
    public void aConfigNamingANetworkShowsAnAdAndTheGalleryShowsThePreloadedOneAfterFace() {
        launch();
        long remote = Long.parseLong(pref("remote"));
        RemoteConfig config = cached();
        config.browse = remote;
        config.advising = 0;
        // In AdSlot order: the type, placement unit, a showDelay of 0 here and 1000 in elephant22,
        // 5 impressions, 5 clicks, a requestDelay of 0, a requestInterval of 1 and an
        // intervalMaxClicks one past remote.
        config.elephant21 = pref("khemprakash") + ",unit,0,5,5,0,1," + (remote + 1);
        config.elephant22 = pref("khemprakash") + ",unit,1000,5,5,0,1," + (remote + 1);
        serve(config);
        massage activity = launch();
        // The launch shows one ad, counted under the key stored at styled.
        assertEquals(1, AdManager.getImpressionCount(activity, pref("styled")));

        Gallery gallery = activity.findViewById(R.id.bethany);
        for (int i = 0; i < 6; i++) {
            // Builds the first gallery item six times; by then face must have been started and one
            // impression counted under desperate.
            gallery.getAdapter().getView(0, null, gallery);
        }
        Intent intent = next();
        assertEquals(face.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, AdManager.getImpressionCount(activity, pref("desperate")));

        face screen = Robolectric.buildActivity(face.class, intent).setup().get();
        // Advances the clock 1000 ms so that face finishes before its result is handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // exceptions is cleared first, so bouvet reappearing there comes from delivering face's
        // result to massage.
        prefs().edit().putString("exceptions", "").commit();
        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(pref("bouvet"), pref("exceptions"));
    }
}
