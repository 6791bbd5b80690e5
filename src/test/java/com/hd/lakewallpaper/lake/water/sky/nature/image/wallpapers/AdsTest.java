/*
 * Exercises the ad placements end to end. Each test caches a RemoteConfig whose solitaire strings
 * come from AppTest.placement and launches ampland with AppTest.launch. It then advances the main
 * looper past the 500 ms delay with idle and reads the started ad screen with AppTest.ad. closeAd
 * feeds the ad's result back, so AdManager.onActivityResult moves the counters in the "nayan"
 * preferences. AdManager keeps the held ad and its keys in static fields, so each test depends on
 * AppTest's @Before reset to start with no ad held.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends AppTest {

    /**
     * Asks the gallery adapter for position 0 the given number of times. The scroll test counts
     * these binds, after zeroing activity.scrollCount, to reach each ad.
     */
    private void bind(ampland activity, int times) {
        Gallery gallery = activity.findViewById(R.id.mountain);
        Adapter adapter = gallery.getAdapter();
        for (int i = 0; i < times; i++) {
            adapter.getView(0, null, gallery);
        }
    }

    @Test
    public void launchAdShowsAfterItsDelayAndTheGalleryAdIsPreloaded() {
        RemoteConfig config = config();
        config.solitaire21 = placement("launchAd");
        config.solitaire22 = placement("galleryAd");
        cache(config);
        ActivityController<ampland> controller = launch();
        // At time zero nothing has shown yet, because the placement's last part delays the launch
        // ad by 500 ms. Meanwhile the gallery ad is already loaded and held under the key stored
        // as "stat".
        assertNull(ad(controller.get()));
        assertTrue(AdManager.isLoaded(app));
        assertEquals(setting("stat"), AdManager.loadedKey);
        idle(500);
        Intent ad = ad(controller.get());
        assertEquals("launchAd", unit(ad));
        // The app id "app-launchAd" is the sixth part of the placement string, read into
        // AdLimits.appId.
        assertEquals("app-launchAd", ad.getStringExtra(adnetwork.AdActivity.APP_ID));

        closeAd(controller, ad);
        // A result with request code 1 is not AD_REQUEST, so onActivityResult ignores it. That is
        // why both counters read 1 after one closed ad rather than 2.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(1, AdManager.shownToday(app, setting("shark")));
        assertEquals(1, AdManager.shownInAll(app, setting("shark")));
        // Closing the ad copies the "awful" marker into "cloning".
        assertEquals(setting("awful"), setting("cloning"));

        // A return with no ad held loads the gallery ad again.
        AdManager.discard(app);
        controller.pause().resume();
        assertTrue(AdManager.isLoaded(app));
        assertEquals(setting("stat"), AdManager.loadedKey);
    }

    @Test
    public void scrollAdShowsTheHeldAdAfterBringsPlusFiveBindsThenEveryLaughterBinds() {
        RemoteConfig config = config();
        config.solitaire22 = placement("galleryAd");
        config.brings = 2;
        config.laughter = 3;
        cache(config);
        ActivityController<ampland> controller = launch();
        ampland activity = controller.get();
        activity.scrollCount = 0;
        bind(activity, 7);
        idle(500);
        assertNull(ad(activity));
        bind(activity, 1);
        idle(500);
        Intent ad = ad(activity);
        assertEquals("galleryAd", unit(ad));
        // showLoaded drops the held ad right after showing it, so nothing is held while the ad is
        // on screen.
        assertFalse(AdManager.isLoaded(app));

        closeAd(controller, ad);
        // Coming back from the ad, the activity has loaded the gallery ad again.
        assertTrue(AdManager.isLoaded(app));
        activity.scrollCount = 0;
        // Counting restarts from zero: three binds (laughter) show nothing and the fourth shows
        // the ad.
        bind(activity, 3);
        idle(500);
        assertNull(ad(activity));
        bind(activity, 1);
        idle(500);
        assertEquals("galleryAd", unit(ad(activity)));
    }

    @Test
    public void divxShowsTheFollowUpAdOnOpenAndStaysWhenItCloses() {
        RemoteConfig config = config();
        config.solitaire31 = placement("followUpAd");
        cache(config);
        launch();
        ActivityController<divx> controller = Robolectric.buildActivity(divx.class).setup();
        idle(500);
        Intent ad = ad(controller.get());
        assertEquals("followUpAd", unit(ad));
        closeAd(controller, ad);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void exitWithAdShowsTheExitAdAndClosesDivxAfterIt() {
        RemoteConfig config = config();
        config.solitaire32 = placement("exitAd");
        cache(config);
        launch();
        ActivityController<divx> controller = Robolectric.buildActivity(divx.class).setup();
        // Opening divx holds an ad loaded under the "securely" key, which the exit button (doomed)
        // shows.
        assertEquals(setting("securely"), AdManager.loadedKey);
        controller.get().findViewById(R.id.doomed).performClick();
        idle(500);
        Intent ad = ad(controller.get());
        assertEquals("exitAd", unit(ad));
        // divx stays open while the exit ad is up and finishes only once the ad's result comes
        // back.
        assertFalse(controller.get().isFinishing());
        closeAd(controller, ad);
        assertTrue(controller.get().isFinishing());

        // With no ad held, the button closes the screen at once.
        divx screen = Robolectric.buildActivity(divx.class).setup().get();
        // Discarding after setup drops the ad divx loaded, so the click has nothing to show.
        AdManager.discard(app);
        screen.findViewById(R.id.doomed).performClick();
        assertTrue(screen.isFinishing());
        // Idling past the delay confirms that no ad was posted for later either.
        idle(500);
        assertNull(ad(screen));
    }

    @Test
    public void bacterialShowsTheAppsAdOnOpen() {
        RemoteConfig config = config();
        config.solitaire41 = placement("appsAd");
        cache(config);
        launch();
        bacterial screen = Robolectric.buildActivity(bacterial.class).setup().get();
        idle(500);
        assertEquals("appsAd", unit(ad(screen)));
    }

    @Test
    public void eachGateKeepsTheLaunchAdShut() {
        String open = placement("launchAd");
        RemoteConfig shown = config();
        shown.solitaire21 = open;
        cache(shown);
        ActivityController<ampland> first = launch();
        // One launch ad is shown and closed first. This leaves today's count and the all-time
        // count at 1 and stamps "shown" with the current time, which gates 1, 2 and 7 rely on.
        idle(500);
        closeAd(first, ad(first.get()));
        // Each case shuts one gate. Case 0 is the empty string, which has fewer than 8 parts, so
        // every limit is 0. Case 1 has maxToday 0 with 1 shown today, and case 2 has maxInAll 0
        // with 1 shown in all. Cases 3 and 4 use the open placement with stylus 1 and gram 0. Case
        // 5 has maxRoll 0, case 6 needs FAR launches, and case 7 needs 3600 s since an ad shown
        // moments ago.
        String[] placements = {"", "0,10," + FAR + ",1,0,a,launchAd,500", "3,0," + FAR + ",1,0,a,launchAd,500", open, open,
                "3,10,0,1,0,a,launchAd,500", "3,10," + FAR + "," + FAR + ",0,a,launchAd,500", "3,10," + FAR + ",1,3600,a,launchAd,500"};
        for (int i = 0; i < placements.length; i++) {
            RemoteConfig config = config();
            config.solitaire21 = placements[i];
            config.gram = i == 4 ? 0 : FAR;
            cache(config);
            // stylus is rewritten on every pass, so the 1 set for case 3 does not carry into later
            // cases.
            prefs().edit().putLong("stylus", i == 3 ? 1 : 0).apply();
            ampland activity = launch().get();
            idle(500);
            // The message names the failing case by its index.
            assertNull("gate " + i, ad(activity));
        }
    }
}
