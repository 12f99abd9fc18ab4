/*
 * Starts face with a delay in report and a text in about, and checks for white text on a black
 * window. It then advances the main looper until the screen finishes with RESULT_OK and an extra
 * named by matrices. Without extras it never finishes.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** face, the timed notice screen shown before an ad. */
public class FaceTest extends AppTest {
    @Test
    public void showsTheTextAndFinishesWithOkAfterReport() {
        // Launching massage first fills the preferences that pref(matrices) reads below.
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), face.class)
                .putExtra("report", 500L).putExtra("about", "Wait");
        face screen = Robolectric.buildActivity(face.class, intent).setup().get();
        // The content view holds a layout, and the text is that layout's first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) layout.getChildAt(0);
        assertEquals("Wait", text.getText().toString());
        // White text needs the dark window that the manifest gives this screen.
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor());

        assertFalse(screen.isFinishing());
        // The screen is still open before the clock moves; 500 ms, the report value, is enough for
        // it to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(pref("matrices")));
    }

    @Test
    public void withoutExtrasItStays() {
        face screen = Robolectric.buildActivity(face.class).setup().get();
        // Even an hour of idle time does not finish the screen, so no timer runs without a report
        // extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(screen.isFinishing());
    }
}
