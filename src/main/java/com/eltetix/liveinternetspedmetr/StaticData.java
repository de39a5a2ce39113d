/*
 * Holds one process-wide flag, ismain, which starts out false.
 */
package com.eltetix.liveinternetspedmetr;

public class StaticData {
    public static  boolean ismain=false;
}
