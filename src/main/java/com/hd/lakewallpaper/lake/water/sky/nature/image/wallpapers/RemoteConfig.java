/*
 * Plain holder whose public fields Gson fills from the stored valium JSON; keys absent from the
 * JSON stay null or 0.
 */
package com.hd.lakewallpaper.lake.water.sky.nature.image.wallpapers;

public class RemoteConfig {
    public long pests, abdominal,brings,gram,laughter;
    public String arial, iptables;

    public String volunteer,weblogs;
    public String solitaire11, solitaire12;
    public String solitaire21, solitaire22;
    /**
     * solitaire31, solitaire32 and solitaire41 go to AdLimits, with null replaced by an empty
     * string first.
     */
    public String solitaire31, solitaire32;
    public String solitaire41, solitaire42;

}
