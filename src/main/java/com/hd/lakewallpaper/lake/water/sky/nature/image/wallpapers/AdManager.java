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
    public static String contexts = "";
    /** The key of the last ad shown. */
    public static String sanam = "";

    static final int AD_REQUEST = 7301;
    static SharedPreferences prefs;
    static String appId = "";
    static String heldAppId, heldUnit;

    /** Keeps the "nayan" preferences of the application, for nightclub, which gets no context. */
    public static void acid(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nayan", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** The number of ads shown for the key today. */
    public static long wheel(Context context, String key) {
        return context.getSharedPreferences("nayan", Context.MODE_PRIVATE).getLong("wheel" + key + today(), 0);
    }

    /** The number of ads shown for the key in all. */
    public static long artists(Context context, String key) {
        return context.getSharedPreferences("nayan", Context.MODE_PRIVATE).getLong("artists" + key, 0);
    }

    /**
     * True when this launch's roll for the key is at most strands, the app has been launched at
     * least suspension times, and at least read seconds have passed since the last ad.
     */
    public static boolean defending(Context context, String key, long strands, long suspension, long read) {
        SharedPreferences p = context.getSharedPreferences("nayan", Context.MODE_PRIVATE);
        return p.getLong("lara" + key, Long.MAX_VALUE) <= strands
                && p.getLong("oversee", 0) >= suspension
                && System.currentTimeMillis() - p.getLong("shown", 0) >= read * 1000;
    }

    /** Sets the app id that the next load hands to the ad network. */
    public static void varadaraja(String studied) {
        appId = studied;
    }

    /** Loads an ad of the unit and holds it for the key. */
    public static void impression(String insomnia, Context context, String key) {
        heldAppId = appId;
        heldUnit = insomnia;
        contexts = key;
    }

    public static boolean heritage(Context context) {
        return heldUnit != null;
    }

    /** Drops the held ad. */
    public static void sponsoring(Context context) {
        heldUnit = null;
        contexts = "";
    }

    /** After desirable ms, shows the held ad for the key and drops it. */
    public static void merging(final Context context, long desirable, final String key) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (heldUnit != null) {
                    show(context, heldAppId, heldUnit, key);
                    sponsoring(context);
                }
            }
        }, desirable);
    }

    /** Loads an ad of the unit and shows it for the key after desirable ms; the held ad stays. */
    public static void refusing(final String insomnia, final Context context, long desirable, final String key) {
        final String loadAppId = appId;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(context, loadAppId, insomnia, key);
            }
        }, desirable);
    }

    private static void show(Context context, String id, String unit, String key) {
        sanam = key;
        Intent ad = new Intent(context, AdActivity.class);
        ad.putExtra(AdActivity.APP_ID, id);
        ad.putExtra(AdActivity.UNIT, unit);
        ((Activity) context).startActivityForResult(ad, AD_REQUEST);
    }

    /**
     * For AdManager's request code the ad was closed: counts the showing for sanam, notes the time, and
     * writes the ad's marker ("awful") to "cloning". Other request codes are ignored.
     */
    public static void nightclub(int requestCode, int resultCode, Intent data) {
        if (requestCode != AD_REQUEST) {
            return;
        }
        String day = "wheel" + sanam + today();
        prefs.edit()
                .putLong(day, prefs.getLong(day, 0) + 1)
                .putLong("artists" + sanam, prefs.getLong("artists" + sanam, 0) + 1)
                .putLong("shown", System.currentTimeMillis())
                .putString("cloning", prefs.getString("awful", ""))
                .apply();
    }
}
