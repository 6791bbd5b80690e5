package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

/**
 * A RemoteConfig with its version: the node that the database keeps.
 */
public class VersionedConfig {
    public long hariraj;
    public RemoteConfig could;
}
