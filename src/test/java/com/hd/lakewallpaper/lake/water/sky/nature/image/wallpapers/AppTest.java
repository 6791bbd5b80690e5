package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import adnetwork.AdActivity;

/**
 * Shared steps of the tests: the app's preferences, the main looper, a launch of ampland, and a
 * cached config that opens every ad gate but the placements it is given.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final long FAR = 999999;

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearProcessState() {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        AdManager.discard(app);
        AdManager.shownKey = "";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("nayan", 0);
    }

    String setting(String key) {
        return prefs().getString(key, null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    ActivityController<ampland> launch() {
        ActivityController<ampland> controller = Robolectric.buildActivity(ampland.class).setup();
        idle(0);
        return controller;
    }

    static RemoteConfig config() {
        RemoteConfig config = new RemoteConfig();
        config.gram = FAR;
        config.weblogs = config.iptables = config.arial = config.volunteer = "";
        return config;
    }

    /** A placement that passes every gate and shows the unit after 500 ms. */
    static String placement(String unit) {
        return "3,10," + FAR + ",1,0,app-" + unit + "," + unit + ",500";
    }

    void cache(RemoteConfig config) {
        prefs().edit().putString("valium", new Gson().toJson(config)).putLong("thursday", FAR).apply();
    }

    /** The ad network screen that the activity started for AdManager, or null when it started none. */
    static Intent ad(Activity activity) {
        ShadowActivity.IntentForResult ad = shadowOf(activity).getNextStartedActivityForResult();
        if (ad == null || ad.requestCode != AdManager.AD_REQUEST) {
            return null;
        }
        assertEquals(AdActivity.class.getName(), ad.intent.getComponent().getClassName());
        return ad.intent;
    }

    static String unit(Intent ad) {
        return ad == null ? null : ad.getStringExtra(AdActivity.UNIT);
    }

    /** The ad screen closes and the activity comes back to the front. */
    static void closeAd(ActivityController<? extends Activity> controller, Intent ad) {
        controller.pause();
        shadowOf(controller.get()).receiveResult(ad, Activity.RESULT_OK, null);
        controller.resume();
    }
}
