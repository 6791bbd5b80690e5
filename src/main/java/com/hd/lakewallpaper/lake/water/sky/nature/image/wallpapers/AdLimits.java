package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

/**
 * One ad placement's limits, parsed from a config string of eight comma-separated parts, in this
 * order: maxToday, maxInAll, maxRoll, minLaunches, minSeconds, appId, unit, delayMillis. A string
 * with fewer parts, such as the default "", leaves every field at 0 or "", so every gate stays shut.
 */
public class AdLimits {
    /** Caps that AdManager.shownToday and AdManager.shownInAll must stay below. */
    public long maxToday, maxInAll;
    /** Handed to AdManager.mayShow: the highest roll, the fewest launches, the seconds between ads. */
    public long maxRoll, minLaunches, minSeconds;
    /** The ad network app id, and the ad unit. */
    public String appId = "", unit = "";
    /** Milliseconds before the ad shows. */
    public long delayMillis;

    public AdLimits(String config) {
        String[] parts = config.split(",");
        if (parts.length < 8) {
            return;
        }
        maxToday = Long.parseLong(parts[0].trim());
        maxInAll = Long.parseLong(parts[1].trim());
        maxRoll = Long.parseLong(parts[2].trim());
        minLaunches = Long.parseLong(parts[3].trim());
        minSeconds = Long.parseLong(parts[4].trim());
        appId = parts[5].trim();
        unit = parts[6].trim();
        delayMillis = Long.parseLong(parts[7].trim());
    }
}
