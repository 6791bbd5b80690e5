/*
 * Drives the app's launcher activity through a full Robolectric lifecycle on a 360x640dp xhdpi
 * screen with native graphics, with GoogleApiAvailability shadowed to report success. The activity
 * class is never named in the code: it is looked up through the package manager and loaded by
 * reflection. Async tasks run inline, and the main looper is drained before the decor view is
 * drawn into a bitmap and its TextViews are walked depth-first.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

import playservices.ShadowGoogleApiAvailability;

/**
 * The start: does the host's part. It resolves the launcher activity from the manifest, starts it on
 * a device with network and Play Services, runs it to the resumed state, saves a picture of its
 * window to target/screen.png and prints the texts on the screen.
 * Run with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGoogleApiAvailability.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's own package means only its launcher entry can match; if
        // none matches, resolveActivity returns null and the next line throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // This makes the intent explicit, so the built activity receives the same intent a real
        // launch would give it.
        intent.setClassName(launcher.packageName, launcher.name);
        // With Runnable::run as the executor, AsyncTask work runs on the calling thread, so work
        // started during setup has already finished when the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() moves the activity through create, start, postCreate, resume and visible;
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent).setup().get();
        // This runs messages posted during setup, such as Handler callbacks, before the screen is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // The size comes from the layout done during setup, and a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(launcher.name + " is resumed; picture: target/screen.png");
        printTexts(window);
    }

    /**
     * Children are visited in index order, so texts print from top of the tree down. Buttons are
     * TextViews too, so their labels appear, while other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
