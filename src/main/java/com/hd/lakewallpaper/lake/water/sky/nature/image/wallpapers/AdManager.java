package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import adnetwork.AdActivity;

/**
 * The ad manager. It loads, holds and shows full-screen ads through the ad network, and keeps each
 * placement's counts and the time of the last ad in the "nayan" preferences.
 */
public class AdManager {
    /** The key that the held ad was loaded for. */
    public static String loadedKey = "";
    /** The key of the last ad shown. */
    public static String shownKey = "";

    static final int AD_REQUEST = 7301;
    static SharedPreferences prefs;
    static String appId = "";
    static String heldAppId, heldUnit;

    /** Keeps the "nayan" preferences of the application, for onActivityResult, which gets no context. */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nayan", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** The number of ads shown for the key today. */
    public static long shownToday(Context context, String key) {
        return context.getSharedPreferences("nayan", Context.MODE_PRIVATE).getLong("wheel" + key + today(), 0);
    }

    /** The number of ads shown for the key in all. */
    public static long shownInAll(Context context, String key) {
        return context.getSharedPreferences("nayan", Context.MODE_PRIVATE).getLong("artists" + key, 0);
    }

    /**
     * True when this launch's roll for the key is at most maxRoll, the app has been launched at
     * least minLaunches times, and at least minSeconds seconds have passed since the last ad.
     */
    public static boolean mayShow(Context context, String key, long maxRoll, long minLaunches, long minSeconds) {
        SharedPreferences p = context.getSharedPreferences("nayan", Context.MODE_PRIVATE);
        return p.getLong("lara" + key, Long.MAX_VALUE) <= maxRoll
                && p.getLong("oversee", 0) >= minLaunches
                && System.currentTimeMillis() - p.getLong("shown", 0) >= minSeconds * 1000;
    }

    /** Sets the app id that the next load hands to the ad network. */
    public static void setAppId(String id) {
        appId = id;
    }

    /** Loads an ad of the unit and holds it for the key. */
    public static void load(String unit, Context context, String key) {
        heldAppId = appId;
        heldUnit = unit;
        loadedKey = key;
    }

    public static boolean isLoaded(Context context) {
        return heldUnit != null;
    }

    /** Drops the held ad. */
    public static void discard(Context context) {
        heldUnit = null;
        loadedKey = "";
    }

    /** After delayMillis ms, shows the held ad for the key and drops it. */
    public static void showLoaded(final Context context, long delayMillis, final String key) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (heldUnit != null) {
                    show(context, heldAppId, heldUnit, key);
                    discard(context);
                }
            }
        }, delayMillis);
    }

    /** Loads an ad of the unit and shows it for the key after delayMillis ms; the held ad stays. */
    public static void loadAndShow(final String unit, final Context context, long delayMillis, final String key) {
        final String loadAppId = appId;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(context, loadAppId, unit, key);
            }
        }, delayMillis);
    }

    private static void show(Context context, String id, String unit, String key) {
        shownKey = key;
        Intent ad = new Intent(context, AdActivity.class);
        ad.putExtra(AdActivity.APP_ID, id);
        ad.putExtra(AdActivity.UNIT, unit);
        ((Activity) context).startActivityForResult(ad, AD_REQUEST);
    }

    /**
     * For AdManager's request code the ad was closed: counts the showing for shownKey, notes the time, and
     * writes the ad's marker ("awful") to "cloning". Other request codes are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != AD_REQUEST) {
            return;
        }
        String day = "wheel" + shownKey + today();
        prefs.edit()
                .putLong(day, prefs.getLong(day, 0) + 1)
                .putLong("artists" + shownKey, prefs.getLong("artists" + shownKey, 0) + 1)
                .putLong("shown", System.currentTimeMillis())
                .putString("cloning", prefs.getString("awful", ""))
                .apply();
    }
}
