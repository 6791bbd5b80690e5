package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

/**
 * Holds a long and a didrex as public fields, with no logic of its own.
 */
public class decent {
    public long hariraj;
    public didrex could;
}
