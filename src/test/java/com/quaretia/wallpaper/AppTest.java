package com.quaretia.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's start, its preferences and the database record it reads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    massage launch() {
        return Robolectric.buildActivity(massage.class).setup().get();
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("playing", 0);
    }

    String pref(String key) {
        return prefs().getString(key, "");
    }

    RemoteConfig cached() {
        return new com.google.gson.Gson().fromJson(pref("fruit"), RemoteConfig.class);
    }

    DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(pref("licking") + pref("ceilings"));
    }

    /** Stores a config record as the server's, at a revision after the bundled one. */
    void serve(RemoteConfig config) {
        VersionedConfig record = new VersionedConfig();
        record.belfast = Long.parseLong(pref("remote")) + 1;
        record.dhtml = config;
        record().setValue(record);
    }

    Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The database stand-in lives as long as the test process: each test leaves it empty. */
    @After
    public void clearDatabase() {
        if (!pref("licking").isEmpty()) {
            record().setValue(null);
        }
    }
}
