/*
 * The activity shows a gallery of wallpaper thumbnails and decodes the selected full image on a
 * background task into a preview. The user can set that image as the wallpaper, save it to
 * Downloads or share it. On create it loads key/value settings from an encoded raw resource into
 * the "nayan" preferences and copies dozens of them into string fields. It then seeds per-key
 * random values and reconciles a cached JSON config ("valium", with its version in "thursday")
 * against a version number kept in Firebase, fetching the whole config when the two differ.
 * applyConfig turns the cached config into AdManager load or show calls. Gallery scrolling and
 * later resumes re-check the same limits before showing or reloading the gallery ad.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Displays the set of available wallpapers.
 */
public class ampland extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    /**
     * The decode currently running for the preview. onItemSelected cancels an unfinished one
     * before starting the next, and onPostExecute clears it after showing its bitmap.
     */
    private WallpaperLoadTask loadTask;
    private ImageView preview;
    /**
     * Last snapshot read by fetchRemoteConfig. It stays null when the snapshot could not be mapped
     * to a VersionedConfig.
     */
    VersionedConfig remoteConfig;
    /**
     * Drawable ids for the gallery cells, filled in step with wallpaperIds from the two resource
     * arrays.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    /**
     * Bitmap now shown in the preview. It is recycled when a newer decode replaces it.
     */
    private Bitmap previewBitmap;
    String mediaKeySuffix;
    String dateAddedColumn;
    String mimeTypeColumn;
    String chooserTitle;
    /**
     * The "nayan" preferences. The field is reassigned after most apply calls, so every method
     * reads the current instance.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String punjabKey;
    int permissionRequestCode;
    String wareKey;
    String urbanaKey;
    String viciousKey;
    String quorumKey;
    String millenniumKey;
    String galleryAdKey;
    String mediaType;
    String lutonKey;
    /**
     * Number of gallery ads triggered by scrolling in this activity. Zero selects the first-scroll
     * threshold in getView, and any later value selects the repeat threshold.
     */
    long loadCount;
    /**
     * Counts onResume calls since onCreate. The first resume, which follows onCreate directly,
     * does no ad work.
     */
    long resumeCount;
    String lastClone;
    String expectedClone;
    String cloneValue;
    long immigrantLimit;
    String indianKey;
    String followUpMarker;
    String appsMarker;
    String followUpAdKey;
    String launchAdKey;
    String exitAdKey;
    String defaultWeblogs;
    String choderValue;
    String modifyKey;
    String adMarker;
    String extrasKey;
    String resourceType;
    String resourceName;
    String appsAdKey;
    String debugMarker;
    String cacheFolder;
    String separator;
    String emptyString;
    boolean remoteLoaded;
    RemoteConfig config;
    RemoteConfig defaultConfig;
    FirebaseDatabase firebaseDb;
    /**
     * Config and version read from the local cache. It is filled only when "valium" already held
     * JSON.
     */
    VersionedConfig cachedConfig;
    String firebasePath;
    DatabaseReference remoteRef;
    /**
     * Version number read from Firebase at <path>/hariraj. It becomes threshold when that node is
     * absent.
     */
    Long remoteValue;
    /**
     * Version of the cached config. Zero means nothing usable was cached.
     */
    Long localValue;
    /**
     * Default config version, parsed from the "ishayu" setting. It is written with the default
     * config whenever none exists locally or remotely.
     */
    long threshold;

    /**
     * Incremented on every adapter getView call and reset to zero whenever a scroll-triggered ad
     * check passes.
     */
    int scrollCount;
    /**
     * Also parsed from "ishayu". It is the upper bound of every random roll and the quality
     * argument in shareImage.
     */
    int maxValue;
    String defaultValue;
    /**
     * One roll per launch, from 1 to maxValue, compared with config.gram in applyConfig.
     */
    long randomRoll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All later steps read from the "nayan" preferences, which loadPrefsFromRaw fills from the
        // raw resource before any field is read.
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        loadCount = 0;
        prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        prefsEditor = prefs.edit();
// Setup user preferences.
        loadPrefsFromRaw();
        // Each string below is a setting loaded from the raw resource. A key that is absent yields
        // the empty string.
        emptyString = "";
        // defaultValue is the fallback for the numeric settings below. If both "ishayu" and
        // "exercise" are missing, parseLong gets an empty string and throws NumberFormatException,
        // so onCreate fails.
        defaultValue = prefs.getString("exercise", emptyString);
        quorumKey = prefs.getString("quorum", emptyString);
        lastClone = prefs.getString("ettan", emptyString);
        viciousKey = prefs.getString("nimai", emptyString);
        lutonKey = prefs.getString("jagadev", emptyString);
        cloneValue = prefs.getString("catches", emptyString);
        launchAdKey = prefs.getString("shark", emptyString);
        galleryAdKey = prefs.getString("stat", emptyString);
        followUpMarker = prefs.getString("abhidi", emptyString);
        followUpAdKey = prefs.getString("determine", emptyString);
        exitAdKey = prefs.getString("securely", emptyString);
        appsMarker = prefs.getString("mandir", emptyString);
        appsAdKey = prefs.getString("sharp", emptyString);
        urbanaKey = prefs.getString("dentistry", emptyString);
        firebasePath = prefs.getString("selvan", emptyString);
        adMarker = prefs.getString("awful", emptyString);
        expectedClone = prefs.getString("khemprakash", emptyString);
        debugMarker = prefs.getString("symptoms", emptyString);
        defaultWeblogs = prefs.getString("carmel", emptyString);
        choderValue = prefs.getString("refused", emptyString);
        mediaType = prefs.getString("motion", emptyString);
        cacheFolder = prefs.getString("football", emptyString);
        indianKey = prefs.getString("shivlal", emptyString);
        wareKey = prefs.getString("bitches", emptyString);
        punjabKey = prefs.getString("mulkraj", emptyString);
        separator = prefs.getString("mahtab", emptyString);
        modifyKey = prefs.getString("holy", emptyString);
        millenniumKey = prefs.getString("ryna", emptyString);
        mediaKeySuffix = prefs.getString("rhythm", emptyString);
        dateAddedColumn = prefs.getString("abhisyanta", emptyString);
        mimeTypeColumn = prefs.getString("ruin", emptyString);
        quorumKey = prefs.getString("quorum", emptyString);
        extrasKey = prefs.getString("cardiology", emptyString);
        resourceType = prefs.getString("leaf", emptyString);
        chooserTitle = prefs.getString("advocacy", emptyString);
        // threshold and maxValue come from the same setting. For example "ishayu" = "100" gives
        // threshold 100 and maxValue 100.
        threshold = Long.parseLong(prefs.getString("ishayu", defaultValue));
        immigrantLimit = Long.parseLong(prefs.getString("immigrant", defaultValue));
        // Random.nextInt needs a positive bound, so "ishayu" must parse to at least 1, or the
        // rolls below throw IllegalArgumentException.
        maxValue = Integer.parseInt(prefs.getString("ishayu", defaultValue));
        maxValue = Integer.parseInt(prefs.getString("ishayu", defaultValue));
        // Stays -1 if the package manager cannot find this package.
        int currentVersion = -1;
        try {
            currentVersion = ampland.this.getPackageManager().getPackageInfo(ampland.this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scrollCount = 0;
        // AdManager is initialised here, before applyConfig or any listener below can call into
        // it.
        AdManager.init(this);
        // With maxValue 100 this yields a value from 1 to 100 inclusive.
        randomRoll = new Random().nextInt(maxValue) + 1;
        prefsEditor = prefs.edit();
        // "cloning" receives the value onResume later compares against lastClone and
        // expectedClone.
        prefsEditor.putString("cloning", cloneValue);
        // "oversee" counts launches across runs. "ambarish", "cavalier" and "peek" restart at zero
        // on each launch, and recordWallpaperSet and recordSaveAndOpen increment the first two.
        prefsEditor.putLong("oversee", prefs.getLong("oversee", 0) + 1);
        prefsEditor.putLong("ambarish", 0);
        prefsEditor.putLong("cavalier", 0);
        prefsEditor.putLong("peek", 0);
        // Each ad key gets its own roll from 1 to maxValue, stored under "lara" followed by the
        // key.
        int randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + viciousKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + lutonKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + launchAdKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + galleryAdKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + followUpAdKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + exitAdKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + appsAdKey, randomValue);
        randomValue = new Random().nextInt(maxValue) + 1;
        prefsEditor.putLong("lara" + urbanaKey, randomValue);
        // "engagement" starts each launch as true and gates every ad step; applyConfig may turn it
        // off. "daddy" starts false and enables error toasts only once applyConfig sets it.
        prefsEditor.putBoolean("engagement", true);
        prefsEditor.putBoolean("daddy", false);
        prefsEditor.putString("rally", prefs.getString("libdevel", emptyString));
        // apply writes to disk asynchronously, but the values are visible to reads at once.
        prefsEditor.apply();
        prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        // The gallery and buttons are built before any config work, so the screen is usable even
        // when no ad step runs.
        setupViews();
        Gson gson = new Gson();
        // "valium" holds the cached RemoteConfig as JSON, and "thursday" holds its version number.
        String json = prefs.getString("valium", emptyString);
        cachedConfig = new VersionedConfig();
        localValue = 0L;
        if (!json.equals(emptyString)) {
            RemoteConfig obj = gson.fromJson(json, RemoteConfig.class);
            cachedConfig.could = obj;
            localValue = prefs.getLong("thursday", 0);
            cachedConfig.hariraj = localValue;
        }
        // With no cache, or a cached version of 0, defaults are written locally and the local
        // version is treated as threshold. For example, on a first launch with threshold 3,
        // localValue becomes 3.
        if (localValue == 0) {
            saveDefaultConfigLocally();
            localValue = threshold;
        }
        // Offline, the cached config is applied only when its version is at least threshold.
        if (isNetworkConnected()) {
            try {
                if (isPlayServicesAvailable(ampland.this)) {
                    remoteValue = null;
                    firebaseDb = FirebaseDatabase.getInstance();
                    // The version lives at the child "hariraj" under firebasePath joined with the
                    // "alien" setting.
                    remoteRef = firebaseDb.getReference(firebasePath + prefs.getString("alien", emptyString)).child("hariraj");
                    remoteLoaded = false;
                    // The listener fires once with the current version and does not keep listening
                    // for changes.
                    firebaseDb.getReference(firebasePath + prefs.getString("alien", emptyString)).child("hariraj").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            remoteLoaded = true;
                            remoteValue = dataSnapshot.getValue(Long.class);
                            // An absent remote version seeds the database with the default config
                            // and takes threshold as the remote version.
                            if (remoteValue == null) {
                                pushDefaultConfig();
                                remoteValue = threshold;
                            }
                            // Equal versions mean the cache is current. For example, remote 5 and
                            // local 5 apply the cached config without another read.
                            if (remoteValue.longValue() == localValue.longValue()) {
                                applyConfig();
                            } else {
                                // A remote version of 999 keeps any local version at or above
                                // threshold. With threshold 3, local 4 applies the cache, while
                                // local 2 fetches the full config. Any other mismatch always
                                // fetches.
                                if (remoteValue == 999) {
                                    if (localValue >= threshold) {
                                        applyConfig();
                                    } else {
                                        fetchRemoteConfig();
                                    }
                                } else {
                                    fetchRemoteConfig();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A failed read falls back to the cache under the same threshold rule
                            // as the offline path.
                            remoteLoaded = true;
                            // Error toasts appear only when "daddy" is true, which applyConfig
                            // sets when weblogs matches debugMarker.
                            if (getSharedPreferences("nayan", MODE_PRIVATE).getBoolean("daddy", false)) {
                                Toast.makeText(ampland.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (localValue >= threshold) {
                                applyConfig();
                            }
                        }
                    });
                } else {
                    // Without Google Play services the database is not used, and the cache is
                    // applied by the threshold rule.
                    if (getSharedPreferences("nayan", MODE_PRIVATE).getBoolean("daddy", false)) {
                        Toast.makeText(ampland.this, "kazakhstan", Toast.LENGTH_LONG).show();
                    }
                    if (localValue >= threshold) {
                        applyConfig();
                    }
                }
            } catch (Exception e1) {
                // Any exception from the Firebase setup gets the same fallback as a failed read.
                if (getSharedPreferences("nayan", MODE_PRIVATE).getBoolean("daddy", false)) {
                    Toast.makeText(ampland.this, e1.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localValue >= threshold) {
                    applyConfig();
                }
            }
        } else {
            // No active network: only the threshold check decides whether the cache is applied.
            if (localValue >= threshold) {
                applyConfig();
            }
        }
    }

    private void requestStoragePermission() {
        // The outcome arrives in onRequestPermissionsResult, which uses pendingAction to resume
        // the save or the share.
        ActivityCompat.requestPermissions(ampland.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Builds the default RemoteConfig from the loaded settings and writes it, with version
     * threshold, over the whole node at the config path. The numeric settings must parse, or
     * parseLong throws before anything is written.
     */
    private void pushDefaultConfig() {
        defaultConfig = new RemoteConfig();
        defaultConfig.gram = Long.parseLong(prefs.getString("sell", emptyString));
        defaultConfig.abdominal = 0L;
        defaultConfig.brings = Long.parseLong(prefs.getString("shared", emptyString));
        defaultConfig.laughter = Long.parseLong(prefs.getString("salvation", emptyString));
        defaultConfig.pests = Long.parseLong(prefs.getString("suitable", emptyString));
        defaultConfig.iptables = prefs.getString("excuses", emptyString);
        defaultConfig.arial = prefs.getString("installed", emptyString);
        defaultConfig.volunteer = prefs.getString("cult", emptyString);
        defaultConfig.weblogs = defaultWeblogs;
        // The eight ad-limit strings start empty, so the defaults carry no ad limits of their own.
        defaultConfig.solitaire11 = emptyString;
        defaultConfig.solitaire12 = emptyString;
        defaultConfig.solitaire21 = emptyString;
        defaultConfig.solitaire22 = emptyString;
        defaultConfig.solitaire31 = emptyString;
        defaultConfig.solitaire32 = emptyString;
        defaultConfig.solitaire41 = emptyString;
        defaultConfig.solitaire42 = emptyString;
        VersionedConfig holder = new VersionedConfig();
        holder.hariraj = threshold;
        holder.could = defaultConfig;
        // This local reference names the parent node and shadows the field, which keeps pointing
        // at the "hariraj" child.
        DatabaseReference remoteRef = firebaseDb.getReference(firebasePath + prefs.getString("alien", emptyString));
        // The write is asynchronous. The listener that called this method goes on with remoteValue
        // set to threshold without waiting for it.
        remoteRef.setValue(holder);
    }

    /**
     * Same defaults as pushDefaultConfig, stored as JSON under "valium" with "thursday" =
     * threshold, so the next launch finds a cache with a nonzero version.
     */
    private void saveDefaultConfigLocally() {
        defaultConfig = new RemoteConfig();
        defaultConfig.gram = Long.parseLong(prefs.getString("sell", emptyString));
        defaultConfig.abdominal = 0L;
        defaultConfig.brings = Long.parseLong(prefs.getString("shared", emptyString));
        defaultConfig.laughter = Long.parseLong(prefs.getString("salvation", emptyString));
        defaultConfig.pests = Long.parseLong(prefs.getString("suitable", emptyString));
        defaultConfig.iptables = prefs.getString("excuses", emptyString);
        defaultConfig.arial = prefs.getString("installed", emptyString);
        defaultConfig.volunteer = prefs.getString("cult", emptyString);
        defaultConfig.weblogs = defaultWeblogs;
        defaultConfig.solitaire11 = emptyString;
        defaultConfig.solitaire12 = emptyString;
        defaultConfig.solitaire21 = emptyString;
        defaultConfig.solitaire22 = emptyString;
        defaultConfig.solitaire31 = emptyString;
        defaultConfig.solitaire32 = emptyString;
        defaultConfig.solitaire41 = emptyString;
        defaultConfig.solitaire42 = emptyString;
        Gson gson = new Gson();
        String configString = gson.toJson(defaultConfig);
        prefsEditor.putLong("thursday", threshold);
        prefsEditor.putString("valium", configString);
        // This uses the editor made in onCreate. The values are committed together with any other
        // puts still pending on it.
        prefsEditor.apply();
        prefs = getSharedPreferences("nayan", MODE_PRIVATE);
    }

    /**
     * Reads the whole config node once, maps it to a VersionedConfig, and caches its config and
     * version before applying. The cache and apply run only when the mapping succeeds.
     */
    private void fetchRemoteConfig() {
        firebaseDb.getReference(firebasePath + prefs.getString("alien", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteConfig = null;
                remoteConfig = dataSnapshot.getValue(VersionedConfig.class);
                if (remoteConfig != null) {
                    prefsEditor = prefs.edit();
                    Gson gson = new Gson();
                    String configString = gson.toJson(remoteConfig.could);
                    prefsEditor.putString("valium", configString);
                    // Storing the remote version makes the next launch's comparison match, so the
                    // full node is fetched only when Firebase holds a new version.
                    prefsEditor.putLong("thursday", remoteConfig.hariraj);
                    prefsEditor.apply();
                    prefs = getSharedPreferences("nayan", MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed fetch shows a fixed toast whether or not "daddy" is set, and no config
                // is applied.
                Toast.makeText(ampland.this, "headaches", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Expects "valium" to hold config JSON, which onCreate ensures by caching defaults when none
     * exist. Everything it decides is read from that cache, not from the database.
     */
    private void applyConfig() {
        Gson gson = new Gson();
        config = gson.fromJson(prefs.getString("valium", emptyString), RemoteConfig.class);
        // A roll above gram turns ads off for this launch. With maxValue 100 and gram 30, rolls of
        // 31 to 100 clear "engagement", so all later ad gates fail.
        if (randomRoll > config.gram) {
            prefsEditor.putBoolean("engagement", false);
            prefsEditor.apply();
            prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        }
        // When weblogs matches debugMarker, error toasts are enabled and no ad step runs in this
        // call.
        if (config.weblogs.equals(debugMarker)) {
            prefsEditor.putBoolean("daddy", true);
            prefsEditor.apply();
            prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        } else {
// launch ad
            if (config.solitaire21 == null) {
                // AdLimits is given an empty string rather than null when the config has no
                // launch-ad limits.
                config.solitaire21 = "";
            }
            AdLimits launchLimits = new AdLimits(config.solitaire21);
            // The launch ad needs four things: fewer shows today and in total than its limits,
            // "stylus" below 1, and "engagement" still true. mayShow then weighs the roll, launch
            // and seconds limits.
            if (AdManager.shownToday(this, launchAdKey) < launchLimits.maxToday && AdManager.shownInAll(this, launchAdKey) < launchLimits.maxInAll && prefs.getLong("stylus", 0) < 1 && prefs.getBoolean("engagement", false)) {
                if (AdManager.mayShow(this, launchAdKey, launchLimits.maxRoll, launchLimits.minLaunches, launchLimits.minSeconds)) {
                    AdManager.setAppId(launchLimits.appId);
                    // Loads and shows in one call, after delayMillis, counted under launchAdKey.
                    AdManager.loadAndShow(launchLimits.unit, this, launchLimits.delayMillis, launchAdKey);
                }
            }
            if (config.solitaire22 == null) {
                // An empty string replaces a missing gallery-ad limit string, as for the launch
                // ad.
                config.solitaire22 = "";
            }
            AdLimits galleryLimits = new AdLimits(config.solitaire22);
            // The gallery ad is only loaded here. showLoadedIfAllowed shows it during scrolling,
            // and onResume reloads it.
            if (AdManager.shownToday(this, galleryAdKey) < galleryLimits.maxToday && AdManager.shownInAll(this, galleryAdKey) < galleryLimits.maxInAll && prefs.getLong("stylus", 0) < 1 && prefs.getBoolean("engagement", false)) {
                AdManager.setAppId(galleryLimits.appId);
                AdManager.load(galleryLimits.unit, this, galleryAdKey);
            }
        }
    }

    /**
     * Only write access is checked; a granted read permission alone does not count.
     */
    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(ampland.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    int pendingAction;

    /**
     * Resolves each name in both string arrays to a resource id of type resourceType. Names that
     * do not resolve are skipped, so a list can be shorter than its array, and later positions
     * shift down by one for each name skipped.
     */
    private void loadResourceIds(Resources res, String packageName, int broadcastArrayId, int guildArrayId) {
        String[] broadcastNames = res.getStringArray(broadcastArrayId);
        for (String name : broadcastNames) {
            int resId = res.getIdentifier(name, resourceType, packageName);
            if (resId != 0)
                wallpaperIds.add(resId);
        }
        String[] guildNames = res.getStringArray(guildArrayId);
        for (String name : guildNames) {
            int resId = res.getIdentifier(name, resourceType, packageName);
            if (resId != 0)
                thumbnailIds.add(resId);
        }
    }

    /**
     * The capacity of 24 is only a starting size; the lists grow to fit the arrays.
     */
    private void initResourceLists() {
        int initialCapacity = 24;
        this.thumbnailIds = new ArrayList<>(initialCapacity);
        this.wallpaperIds = new ArrayList<>(initialCapacity);
        Resources res = getResources();
        loadResourceIds(res, getApplication().getPackageName(), R.array.broadcasts, R.array.guild);
    }

    public void onNothingSelected(AdapterView parent) {
// Do nothing.
    }

    /**
     * Serves one ImageView per thumbnail id. Its getView also drives the scroll-based gallery ad,
     * since each call is counted as scrolling.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ampland activity;

        ImageAdapter(ampland context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {
            // The cell count follows thumbnailIds, so the gallery shows only the names that
            // resolved.
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            // The item is the position itself; callers index wallpaperIds with it.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Every call, including each time a cell is bound again while scrolling, adds one to
         * scrollCount and parses the cached config.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;
            this.activity.scrollCount++;
            Gson gson = new Gson();
            activity.config = gson.fromJson(activity.prefs.getString("valium", activity.emptyString), RemoteConfig.class);
            if (activity.config != null) {
                if (loadCount == 0) {
                    // The first scroll ad needs more than brings plus 5 calls. With brings 10, the
                    // 16th call triggers it. After that, laughter alone is the limit: with
                    // laughter 8, every 9th call after a reset triggers.
                    if ((activity.scrollCount - 5) > activity.config.brings) {
                        activity.showLoadedIfAllowed();
                        activity.scrollCount = 0;
                        loadCount += 1;
                    }
                } else {
                    if (this.activity.scrollCount > activity.config.laughter) {
                        activity.showLoadedIfAllowed();
                        activity.scrollCount = 0;
                        loadCount += 1;
                    }
                }
            }
            // Views handed back by the gallery are reused instead of inflating a new cell.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.princess, parent, false);
            } else {
                image = (ImageView) convertView;
            }
            int thumbnailId = activity.thumbnailIds.get(position);
            image.setImageResource(thumbnailId);
            Drawable imageDrawable = image.getDrawable();
            if (imageDrawable != null) {
                imageDrawable.setDither(true);
            } else {
                // The log uses a fixed format string, so the id and position are not written into
                // it.
                Log.e("roadside", String.format("thickness", thumbnailId, position));
            }
            return image;
        }
    }

    private void applyWallpaper(int selectedPosition) {
        // wallpaperIds holds the full-size resources, while thumbnailIds holds the gallery
        // thumbnails at the same positions.
        try (InputStream ins = getResources().openRawResource(wallpaperIds.get(selectedPosition))) {
            // recordWallpaperSet runs only when setWallpaper returned without throwing.
            setWallpaper(ins);
            setResult(RESULT_OK);
            recordWallpaperSet();
        } catch (IOException e) {
            Log.e("maheshwar", e.getMessage());
        }
    }

    /**
     * Decodes one full-size wallpaper off the main thread into ARGB_8888 for the preview.
     * cancelDecode stops both the task and any decode already in progress.
     */
    private class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        private BitmapFactory.Options options;
        ampland activity;

        WallpaperLoadTask(ampland context) {
            this.activity = context;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode sets options.mCancel, which onPostExecute checks even when the
            // bitmap was still returned.
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... args) {
            // Returning null on cancellation or OutOfMemoryError leaves the current preview
            // unchanged.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(args[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // Bitmaps from a cancelled task or decode are recycled instead of shown, so only the
            // latest selection reaches the preview.
            if (!isCancelled() && !(options.mCancel)) {
                // The old bitmap is freed before the new one replaces it. At most one decoded full
                // image is held by the preview at a time.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap.recycle();
                }
                final ImageView view = activity.preview;
                view.setImageBitmap(b);
                activity.setPreviewBitmap(activity, b);
                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Clearing the task means onItemSelected will not try to cancel a decode that has
                // already finished.
                activity.setLoadTask(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    static void setPreviewBitmap(ampland activity, Bitmap b) {
        // Used by the inner task to store the bitmap it has just shown.
        activity.previewBitmap = b;
    }

    static void setLoadTask(ampland activity, WallpaperLoadTask b) {
        activity.loadTask = b;
    }

    /**
     * The same gate as in applyConfig for galleryAdKey, re-checked at trigger time because
     * "engagement" or the counters may have changed since.
     */
    private void showLoadedIfAllowed() {
        Gson gson = new Gson();
        // Parses the cache again here, because this runs from getView and may follow a config
        // fetched after the last applyConfig.
        config = gson.fromJson(prefs.getString("valium", emptyString), RemoteConfig.class);
        if (config.solitaire22 == null) {
            config.solitaire22 = "";
        }
        AdLimits galleryLimits = new AdLimits(config.solitaire22);
        if (AdManager.shownToday(this, galleryAdKey) < galleryLimits.maxToday && AdManager.shownInAll(this, galleryAdKey) < galleryLimits.maxInAll && prefs.getLong("stylus", 0) < 1 && prefs.getBoolean("engagement", false)) {
            // This only shows an ad AdManager already has loaded; nothing is loaded here.
            if (AdManager.mayShow(this, galleryAdKey, galleryLimits.maxRoll, galleryLimits.minLaunches, galleryLimits.minSeconds)) {
                if (AdManager.isLoaded(this)) {
                    AdManager.showLoaded(this, galleryLimits.delayMillis, galleryAdKey);
                }
            }
        }
    }

    /**
     * "click" takes the value of "sutherland". "ambarish" counts sets in this launch and "average"
     * counts them across launches. The divx activity is then started.
     */
    public void recordWallpaperSet() {
        prefsEditor = prefs.edit();
        prefsEditor.putString("click", prefs.getString("sutherland", emptyString));
        prefsEditor.putLong("ambarish", prefs.getLong("ambarish", 0) + 1);
        prefsEditor.putLong("average", prefs.getLong("average", 0) + 1);
        prefsEditor.apply();
        prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        startActivity(new Intent(this, divx.class));
    }

    /**
     * "click" is built from the same pieces as the path in copyResourceToDownloads, so that method
     * must run first to set resourceName. Both callers keep that order.
     */
    public void recordSaveAndOpen() {
        prefsEditor = prefs.edit();
        prefsEditor.putString("click", prefs.getString("hear", emptyString) + prefs.getString("misses", emptyString) + wareKey + resourceName + indianKey + millenniumKey);
        prefsEditor.putLong("cavalier", prefs.getLong("cavalier", 0) + 1);
        prefsEditor.putLong("epidemic", prefs.getLong("epidemic", 0) + 1);
        prefsEditor.apply();
        prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        startActivity(new Intent(this, divx.class));
    }

    /**
     * All three buttons act on the gallery's current selection. On Android 6.0 and above, save and
     * share without write permission store pendingAction and ask for it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shirt:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.formal:
                // Below Android 6.0 storage permission is granted at install, so no runtime check
                // is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        copyResourceToDownloads(gallery.getSelectedItemPosition());
                        recordSaveAndOpen();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    copyResourceToDownloads(gallery.getSelectedItemPosition());
                    recordSaveAndOpen();
                }
                break;
            case R.id.faults:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the wallpaper and writes it as PNG into a subfolder of the app cache under one fixed
     * name, so each share overwrites the previous file. PNG is lossless and ignores the quality
     * value.
     */
    private void shareImage(int position) {
        try (InputStream source = getResources().openRawResource(wallpaperIds.get(position))) {
            Bitmap bm = BitmapFactory.decodeStream(source);
            File image = new File(getCacheDir(), cacheFolder);
            image.mkdirs();
            File file = new File(image + separator + mediaType + indianKey + modifyKey);
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, maxValue, fOut);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any read or write failure no chooser is shown.
            return;
        }
        File imagefile = new File(getCacheDir(), cacheFolder);
        // The authority must match the one the app's FileProvider declares, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(ampland.this, "com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers", new File(imagefile, mediaType + indianKey + modifyKey));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the chosen receiving app open the content URI without storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is discarded first, then any unfinished decode is cancelled so it does not
        // deliver into a destroyed activity.
        AdManager.discard(this);
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private boolean suppressLoad;

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling first keeps only the newest selection's decode alive when the user moves
        // quickly.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        // When suppressLoad is true, the old decode is still cancelled, but no new preview is
        // loaded.
        if (!suppressLoad) {
            loadTask = new WallpaperLoadTask(this);
            loadTask.execute(position);
        }
    }

    @Override
    protected void onResume() {
        // Each resume after the first re-checks the gallery ad. For counts of 2 and above, every
        // branch below sets isActivityLoadPointValid to true.
        super.onResume();
        prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        resumeCount += 1;
        if (prefs.getString("cloning", emptyString).equals(lastClone)) {
            resumeCount += 0;
        }
        boolean isActivityLoadPointValid = false;
        if (resumeCount > 1) {
            if (resumeCount == 2) {
                if (prefs.getString("cloning", emptyString).equals(expectedClone)) {
                    isActivityLoadPointValid = true;
                } else {
                    isActivityLoadPointValid = true;
                }
            }
            if (resumeCount > 2) {
                isActivityLoadPointValid = true;
            }
            if (isActivityLoadPointValid) {
                // config is the field last parsed by applyConfig, getView or showLoadedIfAllowed.
                if (config.solitaire22 == null) {
                    config.solitaire22 = "";
                }
                AdLimits galleryLimits = new AdLimits(config.solitaire22);
                // Same gate as in applyConfig for the gallery key: daily and total limits,
                // "stylus" below 1, and "engagement" still true.
                if (AdManager.shownToday(this, galleryAdKey) < galleryLimits.maxToday && AdManager.shownInAll(this, galleryAdKey) < galleryLimits.maxInAll && prefs.getLong("stylus", 0) < 1 && prefs.getBoolean("engagement", false)) {
                    if (AdManager.isLoaded(this)) {
                        // When AdManager.isLoaded holds, the galleryAdKey steps run only if
                        // AdManager.loadedKey differs from galleryAdKey; otherwise they run whenever
                        // the gate passes.
                        if (!AdManager.loadedKey.equals(galleryAdKey)) {
                            AdManager.discard(this);
                            AdManager.setAppId(galleryLimits.appId);
                            AdManager.load(galleryLimits.unit, this, galleryAdKey);
                        }
                    } else {
                        // With no ad loaded, a fresh gallery ad is requested for the next scroll
                        // trigger.
                        AdManager.setAppId(galleryLimits.appId);
                        AdManager.load(galleryLimits.unit, this, galleryAdKey);
                    }
                }
            }
            if (!isActivityLoadPointValid) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is the write permission in the request. The
        // request code is not checked, and pendingAction keeps its value after the action runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                copyResourceToDownloads(gallery.getSelectedItemPosition());
                recordSaveAndOpen();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed on to AdManager.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    private void copyResourceToDownloads(int position) {
        // The bytes are taken again from the named resource below and copied unchanged to the
        // file.
        Bitmap bm = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));
        // The name is taken from the array at the same position, which matches wallpaperIds only
        // when no name was skipped while loading.
        resourceName = getResources().getStringArray(R.array.broadcasts)[position];
        // The path is the public Downloads folder, then separator, the "misses" setting, then
        // wareKey, the resource name, indianKey and millenniumKey joined together.
        String destinationSdPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        destinationSdPath = destinationSdPath + separator + prefs.getString("misses", emptyString);
        destinationSdPath += wareKey + resourceName + indianKey + millenniumKey;
        File destinationFile = new File(destinationSdPath);
        // The resource is found again by name, so the copied file is the one whose name sits at
        // this position in the array.
        int id1 = getResources().getIdentifier(resourceName, resourceType, getPackageName());
        InputStream sourceStream = getResources().openRawResource(id1);
        try {
            // A failed copy is only logged, and the caller still records the save.
            copyStream(sourceStream, destinationFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void copyStream(InputStream input, File dest) throws IOException {
        // Missing parent folders are created first, so a fresh Downloads path can be written.
        dest.getParentFile().mkdirs();
        dest.createNewFile();
        // Saving over an existing file replaces its contents.
        try (input; FileOutputStream output = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at the end of the stream, so the loop stops there.
            while ((bytesRead = input.read(buffer)) > 0) {
                output.write(buffer, 0, bytesRead);
            }
        }
        // The file is registered with the media store only after a successful copy; an exception
        // skips this step.
        registerImageInMediaStore(dest);
    }

    private void registerImageInMediaStore(File dest) {
        final ContentValues values = new ContentValues();
        values.put(wareKey + mediaKeySuffix, dest.getAbsolutePath());
        values.put(mimeTypeColumn, mediaType + "/*");
        values.put(dateAddedColumn, System.currentTimeMillis());
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder already exists or was just created, and logs and returns false
     * when creation fails.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        boolean bFound = dir.exists();
        if (!bFound) {
            if (dir.mkdirs()) {
                bFound = true;
            } else {
                Log.e("palau :: ", "reged");
            }
        }
        return bFound;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, so the result is false.
        return (ni != null && ni.isConnected());
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Only an exact SUCCESS counts; results such as an update being required return false.
        return resultCode == ConnectionResult.SUCCESS;
    }

    // Reads the encoded raw resource and stores its key/value lines in the preferences.
    private String loadPrefsFromRaw() {
        // The returned string is always empty. Callers use only the preferences this method
        // writes.
        String strLine = "";
        BufferedReader reader = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.vonage);
            reader = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized by available() and filled by one read call, and its contents are
            // treated as the whole encoded resource.
            char[] buffer = new char[is.available()];
            reader.read(buffer);
            reader.close();
            String markerEncoded = new String(buffer);
            // The XOR key is itself produced by xorEncode from two fixed strings, and the hex text
            // is then decoded with it into the settings text.
            String prefsString = xorDecode(markerEncoded, xorEncode("com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapersgoogle", "srepapllaw.egami.erutan.yks.retaw.ekal.repapllawekal.dh.moc"));
            prefsEditor = prefs.edit();
            String[] linesArray = prefsString.split("\n");
            for (int i = 0; i < (linesArray.length); i++) {
                // Each line is split on double quotes, so a line shaped like "abc":"def" gives the
                // pieces "", abc, : and def, making abc the key and def the value.
                String[] pair = linesArray[i].split("\"");
                // Lines with fewer than four pieces are skipped. A repeated key keeps the last
                // value, since every put goes to the same editor.
                if (pair.length > 3) {
                    String key = pair[1];
                    String value = pair[3];
                    prefsEditor.putString(key, value);
                }
            }
            prefsEditor.apply();
            prefs = getSharedPreferences("nayan", MODE_PRIVATE);
        } catch (IOException ex) {
            Log.e("ContentValues", ex.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                Log.e("ContentValues", ex.getMessage());
            }
        }
        return strLine;
    }

    /**
     * Repeats the password by doubling until it is at least as long as the input, XORs each
     * character pair, and writes each result as hex. For example, 'a' (0x61) XOR 'c' (0x63) gives
     * 0x02, written "02".
     */
    private static String xorEncode(String input, String password) {
        String encodeValue = "";
        while (password.length() < input.length()) {
            password = password.concat(password);
        }
        for (int i = 0; i < input.length(); i++) {
            Integer ch = Integer.valueOf(input.charAt(i));
            Integer ch1 = Integer.valueOf(password.charAt(i));
            String toadd = Integer.toHexString(ch ^ ch1);
            // Values below 0x10 get a leading zero, so each character normally takes two hex
            // digits. Results above 0xff take more than two, which xorDecode cannot read back.
            if (toadd.length() < 2) {
                toadd = "0" + toadd;
            }
            if (i == 0) encodeValue = toadd;
            else encodeValue = encodeValue + toadd;
        }
        return encodeValue;
    }

    /**
     * Layout and resource lists must be ready before the adapter is set, because getCount reads
     * thumbnailIds.
     */
    private void setupViews() {
        scrollCount = 0;
        setContentView(R.layout.inputs);
        initResourceLists();
        setContentView(R.layout.inputs);
        gallery = findViewById(R.id.mountain);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks wait until a fling stops, so a fast fling starts one decode instead
        // of one per item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.shirt).setOnClickListener(this);
        findViewById(R.id.formal).setOnClickListener(this);
        findViewById(R.id.faults).setOnClickListener(this);
        preview = findViewById(R.id.chip);
    }

    /**
     * Reverses xorEncode by reading two hex digits per character and XORing each with the password
     * character at half the index. "02" with 'c' gives back 'a'. An odd-length input makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private static String xorDecode(String input, String password) {
        StringBuilder decodeValue = new StringBuilder();
        while (password.length() < input.length() / 2) {
            password = password.concat(password);
        }
        for (int i = 0; i < input.length(); i += 2) {
            int ch = Integer.parseInt(input.substring(i, i + 2), 16);
            ch = ch ^ password.charAt(i / 2);
            decodeValue.append(Character.toString((char) ch));
        }
        return decodeValue.toString();
    }
}
