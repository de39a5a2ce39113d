package com.eltetix.liveinternetspedmetr;

/**
 * The last speeds that DataService measured, in bytes per second.
 */
public class StoredData {
    public static Long downloadSpeed = 0L;
    public static Long uploadSpeed = 0L;
}
