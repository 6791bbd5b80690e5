/*
 * Checks bacterial, the screen that lists eight other apps. Each name comes from a setting, and
 * tapping each icon opens a store link built from "hemamdar" plus that app's package setting. It
 * also checks the menu share and the two buttons that close the screen.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BacterialTest extends AppTest {
    /**
     * The five arrays are parallel: index i in each describes the same app slot, so they must keep
     * the same length and order.
     */
    private static final int[] NAMES = {R.id.fifteen, R.id.cambridge, R.id.bilva, R.id.fins, R.id.moby, R.id.sexually, R.id.rushil, R.id.writing};
    private static final String[] NAME_KEYS = {"holdem", "wipe", "mikes", "bundled", "questioned", "dwell", "stills", "chandraraj"};
    private static final int[] ICONS = {R.id.hopper, R.id.cache, R.id.ahead, R.id.toxic, R.id.marching, R.id.immune, R.id.apis, R.id.upgrading};
    private static final int[] TEXTS = {R.id.lithuanian, R.id.ribosomal, R.id.probe, R.id.termed, R.id.souren, R.id.santos, R.id.wellington, R.id.transport};
    private static final String[] PACKAGE_KEYS = {"destiny", "charters", "automobile", "wong", "thyroid", "sizeof", "judged", "griffith"};

    private bacterial open() {
        launch();
        return Robolectric.buildActivity(bacterial.class).setup().get();
    }

    private String text(bacterial screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void textsComeFromSettingsAndEachIconOpensItsAppsStoreLink() {
        bacterial screen = open();
        // Opening bacterial sets "cloning" to "mandir", the marker under which DivxTest sees divx
        // finish when it returns to the front.
        assertEquals(setting("mandir"), setting("cloning"));
        assertEquals(setting("domination"), text(screen, R.id.others));
        for (int i = 0; i < ICONS.length; i++) {
            assertEquals(setting(NAME_KEYS[i]), text(screen, NAMES[i]));
            assertEquals(setting("sukesh"), text(screen, TEXTS[i]));
            screen.findViewById(ICONS[i]).performClick();
            // getNextStartedActivity pops each intent, so every loop pass checks only its own
            // icon's click.
            assertEquals(Uri.parse(setting("hemamdar") + setting(PACKAGE_KEYS[i])), shadowOf(screen).getNextStartedActivity().getData());
        }
    }

    @Test
    public void closeButtonsFinishAndMenuShareSendsTheStoreText() {
        bacterial screen = open();
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store prefix followed by this app's own package, with its type
        // stored under "prakat".
        assertEquals(setting("hemamdar") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("prakat"), share.getType());
        screen.findViewById(R.id.trac).performClick();
        assertTrue(screen.isFinishing());

        // A new screen is built because the first one is already finishing.
        screen = Robolectric.buildActivity(bacterial.class).setup().get();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
