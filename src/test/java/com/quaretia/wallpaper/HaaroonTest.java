/*
 * Opens haaroon after massage has cached the config and reads its three titles from stored
 * strings. It then follows the outfitters link, sends the share menu item and closes the screen. A
 * second test opens the screen with nothing cached.
 */
package com.quaretia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** haaroon, the links screen. */
public class HaaroonTest extends AppTest {
    @Test
    public void showsTitlesOpensLinksSharesAndCloses() {
        launch();
        haaroon screen = Robolectric.buildActivity(haaroon.class).setup().get();
        assertEquals(pref("palanisami"), ((TextView) screen.findViewById(R.id.whenever)).getText().toString());
        assertEquals(pref("austria"), ((TextView) screen.findViewById(R.id.scholars)).getText().toString());
        assertEquals(pref("spermshack"), ((TextView) screen.findViewById(R.id.falkland)).getText().toString());

        screen.findViewById(R.id.outfitters).performClick();
        // The link is the hooded prefix with ratios appended.
        assertEquals(Uri.parse(pref("hooded") + pref("ratios")), next().getData());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pref("akul"), share.getType());
        // The shared text is the hooded prefix plus this app's package, the same link earthquake
        // falls back to.
        assertEquals(pref("hooded") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.hello).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensBeforeAnyConfigIsCached() {
        // Without launch no preferences are stored, so the title is empty and the screen still
        // opens.
        haaroon screen = Robolectric.buildActivity(haaroon.class).setup().get();
        assertEquals("", ((TextView) screen.findViewById(R.id.whenever)).getText().toString());
    }
}
