package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

/**
 * One ad placement's limits, parsed from a config string of eight comma-separated parts, in this
 * order: anish, cant, strands, suspension, read, studied, insomnia, desirable. A string with fewer
 * parts, such as the default "", leaves every field at 0 or "", so every gate stays shut.
 */
public class AdLimits {
    /** Caps that AdManager.wheel (today) and AdManager.artists (in all) must stay below. */
    public long anish, cant;
    /** Handed to AdManager.defending: the highest roll, the fewest launches, the seconds between ads. */
    public long strands, suspension, read;
    /** The ad network app id, and the ad unit. */
    public String studied = "", insomnia = "";
    /** Milliseconds before the ad shows. */
    public long desirable;

    public AdLimits(String config) {
        String[] parts = config.split(",");
        if (parts.length < 8) {
            return;
        }
        anish = Long.parseLong(parts[0].trim());
        cant = Long.parseLong(parts[1].trim());
        strands = Long.parseLong(parts[2].trim());
        suspension = Long.parseLong(parts[3].trim());
        read = Long.parseLong(parts[4].trim());
        studied = parts[5].trim();
        insomnia = parts[6].trim();
        desirable = Long.parseLong(parts[7].trim());
    }
}
