/*
 * Checks ampland, the launcher screen: its thumbnail gallery and preview, plus its set, save and
 * share buttons. Expected values come from resources and from settings the app writes to the
 * "nayan" preferences. Helpers resolve wallpaper resources by name and rebuild the saved file's
 * path. Images are compared by width and by the pixel at (0, 0), not whole bitmaps.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * NATIVE graphics mode makes BitmapFactory decode real pixels, which every pixel comparison here
 * needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmplandTest extends AppTest {

    /**
     * The top-left pixel of the decoded resource serves as a cheap fingerprint of the image.
     */
    private int pixel(int resId) {
        return BitmapFactory.decodeResource(app.getResources(), resId).getPixel(0, 0);
    }

    /**
     * Looks up the full-size wallpaper at a position by its name in R.array.broadcasts, using the
     * resource type stored under "leaf". getIdentifier returns 0 if no such resource exists.
     */
    private int wallpaper(int position) {
        Resources res = app.getResources();
        return res.getIdentifier(res.getStringArray(R.array.broadcasts)[position], setting("leaf"), app.getPackageName());
    }

    private File savedFile(int position) {
        // The name is the broadcasts entry wrapped in four settings, and the file sits in the
        // public Downloads directory.
        String name = setting("misses") + setting("bitches") + app.getResources().getStringArray(R.array.broadcasts)[position] + setting("shivlal") + setting("ryna");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    private byte[] bytes(InputStream in) throws Exception {
        // try-with-resources closes the raw resource stream even when reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void launcherFromManifestIsAmplandAndResumes() {
        // Resolving the launcher intent within this package shows that the manifest's launcher
        // entry is ampland.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(ampland.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        assertTrue(launch().get().isResumed());
    }

    @Test
    public void launchLoadsSettingsGalleryAndPreview() {
        ampland activity = launch().get();
        assertNotNull(setting("ishayu"));
        assertNotNull(setting("advocacy"));
        Gallery gallery = activity.findViewById(R.id.mountain);
        Resources res = app.getResources();
        String[] thumbs = res.getStringArray(R.array.guild);
        // The gallery has exactly one item per name in R.array.guild.
        assertEquals(thumbs.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbs.length; i++) {
            ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            int thumb = res.getIdentifier(thumbs[i], setting("leaf"), app.getPackageName());
            // Each item must show the decoded thumbnail itself, matching both its width and its
            // first pixel.
            assertEquals(BitmapFactory.decodeResource(res, thumb).getWidth(), ((BitmapDrawable) item.getDrawable()).getBitmap().getWidth());
            assertEquals(pixel(thumb), ((BitmapDrawable) item.getDrawable()).getBitmap().getPixel(0, 0));
        }
        ImageView preview = activity.findViewById(R.id.chip);
        // The preview starts on wallpaper 0. idle(0) then runs the selection callback so it
        // follows the gallery to position 1.
        assertEquals(pixel(wallpaper(0)), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
        gallery.setSelection(1);
        idle(0);
        assertEquals(pixel(wallpaper(1)), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void setMakesTheSelectedImageTheWallpaperAndOpensDivx() {
        ampland activity = launch().get();
        activity.findViewById(R.id.shirt).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertEquals(pixel(wallpaper(0)), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // A set raises both ambarish and average from 0 to 1, and the divx tests read these same
        // counters.
        assertEquals(1, prefs().getLong("ambarish", 0));
        assertEquals(1, prefs().getLong("average", 0));
        // After a set "click" holds the "sutherland" text. After a save it holds "hear" followed
        // by the file name instead.
        assertEquals(setting("sutherland"), setting("click"));
        assertEquals(divx.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWithPermissionCopiesToDownloadsAndMediaStore() throws Exception {
        // Granting the storage permission up front lets the click save at once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ampland activity = launch().get();
        activity.findViewById(R.id.formal).performClick();
        File saved = savedFile(0);
        // The file must equal the raw resource byte for byte, so the image is copied, not
        // re-encoded.
        assertArrayEquals(bytes(app.getResources().openRawResource(wallpaper(0))), Files.readAllBytes(saved.toPath()));
        // The first insert goes to the external images table, with its column names taken from
        // settings.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString(setting("bitches") + setting("rhythm")));
        assertEquals(setting("motion") + "/*", values.getAsString(setting("ruin")));
        assertNotNull(values.getAsLong(setting("abhisyanta")));
        assertEquals(1, prefs().getLong("cavalier", 0));
        assertEquals(1, prefs().getLong("epidemic", 0));
        assertEquals(setting("hear") + saved.getName(), setting("click"));
        assertEquals(divx.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second save writes to the same name and leaves the same bytes.
        activity.findViewById(R.id.formal).performClick();
        assertArrayEquals(bytes(app.getResources().openRawResource(wallpaper(0))), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void saveWithoutPermissionAsksAndSavesOnlyWhenGranted() {
        ampland activity = launch().get();
        activity.findViewById(R.id.formal).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The click already started divx here. Popping that intent lets the later null check see
        // only what the denied result starts.
        shadowOf(activity).getNextStartedActivity();
        // Request code 0 with a denied result saves nothing and opens nothing. The granted result
        // then saves and opens divx.
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(savedFile(0).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(savedFile(0).exists());
        assertEquals(divx.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheCachedPngThroughAChooser() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ampland activity = launch().get();
        activity.findViewById(R.id.faults).performClick();
        // The shared image is written under a subfolder of the app's cache directory.
        File png = new File(new File(app.getCacheDir(), setting("football")), setting("motion") + setting("shivlal") + setting("holy"));
        byte[] head = Files.readAllBytes(png.toPath());
        // Bytes 1 to 3 of any PNG file read "PNG", so this checks the format without decoding it.
        assertEquals("PNG", new String(head, 1, 3));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("advocacy"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a SEND intent carrying the same content URI as both stream and data,
        // with read permission granted.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(uri, send.getData());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
