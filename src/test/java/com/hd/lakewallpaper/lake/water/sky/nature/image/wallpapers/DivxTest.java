/*
 * Checks divx, the screen opened after a set or save. It covers the texts taken from settings, and
 * the rating bar and exit-with-ad button whose visibility follows counters in the preferences. It
 * also covers the rate button's outcomes and whether the "cloning" marker makes the screen finish
 * on return. Tests change the preferences or the cached "valium" config, then rebuild the screen
 * with open() to see the effect.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DivxTest extends AppTest {

    /** Sets a wallpaper in ampland, then opens the divx screen that it started. */
    private ActivityController<divx> openAfterSet() {
        // Builds divx from the very intent ampland started, so any extras that the set passes
        // along are present.
        ampland activity = launch().get();
        activity.findViewById(R.id.shirt).performClick();
        return Robolectric.buildActivity(divx.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    private divx open() {
        return Robolectric.buildActivity(divx.class).setup().get();
    }

    private String text(divx screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void setArial(String arial) {
        // Round-trips the cached config through Gson so that only arial changes.
        RemoteConfig config = new Gson().fromJson(setting("valium"), RemoteConfig.class);
        config.arial = arial;
        prefs().edit().putString("valium", new Gson().toJson(config)).apply();
    }

    private Intent rate(divx screen) {
        // arjun is the rate button. The intent it starts is popped and returned.
        screen.findViewById(R.id.arjun).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void textsComeFromSettingsAndRatingBarFollowsItsRules() {
        divx screen = openAfterSet().get();
        assertEquals(setting("sutherland"), text(screen, R.id.provide));
        assertEquals(setting("shawn"), text(screen, R.id.relative));
        assertEquals(setting("barber"), text(screen, R.id.arjun));
        assertEquals(setting("recover"), text(screen, R.id.doomed));
        assertEquals(setting("senmal"), text(screen, R.id.smallest));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.leaves).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.doomed).getVisibility());

        // Many sets and saves hide the exit-with-ad button and centre the rate button.
        prefs().edit().putLong("average", 16).putLong("ambarish", 2).putLong("peek", 4).apply();
        screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.doomed).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.findViewById(R.id.arjun).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // Opening the screen raised peek from 4 to 5.
        assertEquals(5, prefs().getLong("peek", 0));

        // After five showings the rating bar stays hidden.
        screen = open();
        // The counts are unchanged, yet with peek now 5 the screen shows the "commander" text,
        // hides the rating bar and shows doomed again.
        assertEquals(setting("commander"), text(screen, R.id.smallest));
        assertEquals(View.GONE, screen.findViewById(R.id.leaves).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.doomed).getVisibility());

        // The config's iptables matching the setting hides the button once the counts pass pests.
        RemoteConfig config = new Gson().fromJson(setting("valium"), RemoteConfig.class);
        // AppTest.config leaves pests at 0, so ambarish becomes 1. With peek and average at 0, the
        // matching iptables alone hides doomed.
        config.iptables = setting("cardiology");
        prefs().edit().putString("valium", new Gson().toJson(config)).putLong("peek", 0).putLong("average", 0)
                .putLong("ambarish", config.pests + 1).apply();
        assertEquals(View.GONE, open().findViewById(R.id.doomed).getVisibility());
    }

    @Test
    public void rateOpensTheStoreAppOrTheWebAndCountsStylus() {
        divx screen = openAfterSet().get();
        // The first rate opens the "hemamdar" store link for this app and raises stylus to 1.
        assertEquals(Uri.parse(setting("hemamdar") + app.getPackageName()), rate(screen).getData());
        assertEquals(1, prefs().getLong("stylus", 0));

        // Registers a fake activity in the "century" package for the "yuval" link. The rate then
        // targets that activity by its component.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("century");
        Uri link = Uri.parse(setting("yuval") + app.getPackageName());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), store);
        // stylus goes back to 0 so the rate follows the store path again instead of the rated
        // path.
        prefs().edit().putLong("stylus", 0).apply();
        Intent opened = rate(open());
        assertEquals(link, opened.getData());
        assertEquals(new ComponentName(setting("century"), "StoreActivity"), opened.getComponent());
    }

    @Test
    public void onceRatedTheRateButtonOpensTheConfigLinkOrOthers() {
        openAfterSet();
        prefs().edit().putLong("stylus", 1).apply();
        // With stylus 1 the rate button opens bacterial.
        assertEquals(bacterial.class.getName(), rate(open()).getComponent().getClassName());

        // sahdev opens the link only while the set and save counts add up to an even number.
        setArial(setting("sahdev").toUpperCase());
        // The arial value is uppercased, so this also checks that it still matches "sahdev"
        // regardless of case. With ambarish at 1 from the set, the link stays closed.
        assertEquals(bacterial.class.getName(), rate(open()).getComponent().getClassName());
        prefs().edit().putLong("ambarish", 2).apply();
        Intent link = rate(open());
        assertEquals(Uri.parse(setting("plateau") + setting("cult")), link.getData());
        // The link intent carries every flag bit of the number stored under "somendra".
        assertEquals(Integer.parseInt(setting("somendra")), link.getFlags() & Integer.parseInt(setting("somendra")));
        // Opening the link sets "cloning" to the "children" marker.
        assertEquals(setting("children"), setting("cloning"));

        // dawson opens it whatever the counts.
        prefs().edit().putLong("ambarish", 1).apply();
        // With "dawson", the odd ambarish of 1 still opens the link.
        setArial(setting("dawson"));
        assertEquals(Intent.ACTION_VIEW, rate(open()).getAction());
    }

    @Test
    public void exitClosesAndTheMarkerDecidesWhetherTheScreenStaysOnReturn() {
        ActivityController<divx> controller = openAfterSet();
        // A return with the marker unchanged, or set to "khemprakash", leaves the screen open.
        // Only "mandir" makes it finish.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        prefs().edit().putString("cloning", setting("khemprakash")).apply();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        prefs().edit().putString("cloning", setting("mandir")).apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        divx screen = open();
        // watchdog finishes the screen at once.
        screen.findViewById(R.id.watchdog).performClick();
        assertTrue(screen.isFinishing());
    }
}
