/*
 * Robolectric tests of how a launch settles a config cached on the device against a versioned one
 * stored at a path in the in-memory Firebase tree, using helpers inherited from AppTest.
 * cacheAndPublish prepares both sides after a first launch. launchAd then starts the activity
 * again, idles, and returns the unit of the ad it shows. The "thursday" preference and the
 * "valium" setting show which side was kept. The tests vary the published hariraj version, the
 * local version, network access, and whether the Play Services shadow is applied.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import playservices.ShadowGoogleApiAvailability;

public class RemoteConfigTest extends AppTest {

    private DatabaseReference remote() {
        // The path is the two settings joined together; the reference splits it on "/" and drops
        // empty parts.
        return FirebaseDatabase.getInstance().getReference(setting("selvan") + setting("alien"));
    }

    private VersionedConfig read() {
        // A one-element array lets the anonymous listener store its result, since a local variable
        // it captures must be effectively final.
        final VersionedConfig[] value = new VersionedConfig[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(VersionedConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is posted to the main looper rather than called directly, so value[0] stays
        // null until queued work runs here.
        idle(0);
        return value[0];
    }

    /** After a first launch has seeded both sides, caches one config and publishes another. */
    private void cacheAndPublish(long version) {
        // The first launch writes the defaults locally and remotely, as the first test checks, so
        // the writes below replace them rather than being replaced.
        launch();
        RemoteConfig cached = config();
        cached.solitaire21 = placement("cached");
        cache(cached);
        VersionedConfig published = new VersionedConfig();
        published.hariraj = version;
        // Both sides start from config(), so solitaire21 is the field that tells them apart in the
        // ad unit and in the saved setting.
        published.could = config();
        published.could.solitaire21 = placement("remote");
        remote().setValue(published);
    }

    private String launchAd() {
        ampland activity = launch().get();
        idle(500);
        return unit(ad(activity));
    }

    private String cachedPlacement() {
        // This decodes what the launch left in the stored JSON, to check which placement it kept.
        return new Gson().fromJson(setting("valium"), RemoteConfig.class).solitaire21;
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void firstLaunchSavesAndPushesTheDefaults() {
        launch();
        long threshold = Long.parseLong(setting("ishayu"));
        assertEquals(threshold, prefs().getLong("thursday", 0));
        VersionedConfig pushed = read();
        assertEquals(threshold, pushed.hariraj);
        // Comparing JSON strings means field names, order and values must match exactly.
        assertEquals(setting("valium"), new Gson().toJson(pushed.could));
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void anotherRemoteVersionIsFetchedAndApplied() {
        cacheAndPublish(7);
        assertEquals("remote", launchAd());
        assertEquals(7, prefs().getLong("thursday", 0));
        assertEquals(placement("remote"), cachedPlacement());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void version999AppliesTheCacheOnlyWhileTheLocalVersionReachesTheThreshold() {
        cacheAndPublish(999);
        assertEquals("cached", launchAd());
        assertEquals(placement("cached"), cachedPlacement());
        // Dropping the local version below the threshold makes the next launch take the remote
        // config and store 999.
        prefs().edit().putLong("thursday", 1).apply();
        assertEquals("remote", launchAd());
        assertEquals(999, prefs().getLong("thursday", 0));
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void theSameVersionAppliesTheCacheAndFetchesNothing() {
        cacheAndPublish(FAR);
        assertEquals("cached", launchAd());
        assertEquals(placement("cached"), cachedPlacement());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void withoutNetworkTheCacheIsAppliedWhileItReachesTheThreshold() {
        cacheAndPublish(7);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the launch treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("cached", launchAd());
        assertEquals(placement("cached"), cachedPlacement());
        prefs().edit().putLong("thursday", 1).apply();
        // With no network and the local version below the threshold, neither side is applied and
        // no ad unit is shown.
        assertNull(launchAd());
    }

    @Test
    public void withoutPlayServicesTheCacheIsAppliedAndNothingIsRead() {
        cacheAndPublish(7);
        assertEquals("cached", launchAd());
        assertEquals(placement("cached"), cachedPlacement());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void aDebugConfigTurnsDaddyOnAndShowsNoAd() {
        launch();
        assertFalse(prefs().getBoolean("daddy", true));
        VersionedConfig published = new VersionedConfig();
        published.hariraj = 7;
        published.could = config();
        // The only difference from a normal publish is weblogs set to the "symptoms" setting,
        // which turns "daddy" from false to true and suppresses the ad.
        published.could.weblogs = setting("symptoms");
        published.could.solitaire21 = placement("remote");
        remote().setValue(published);
        assertNull(launchAd());
        assertTrue(prefs().getBoolean("daddy", false));
    }
}
