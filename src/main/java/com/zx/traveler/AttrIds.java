/*
 * Holds six constant arrays of attribute ids, named by their length or role. Nothing here computes
 * or changes them. The `final` modifier fixes only each array reference, so the ids stay in the
 * order written here for any code that reads them by index.
 */
package com.zx.traveler;

// Attribute id arrays of the app's styleable declarations
public final class AttrIds {
    public static final int[] singleAttr = new int[]{2130771989};
    public static final int[] pairAttrs = new int[]{2130771990, 2130771991};
    public static final int[] leftRightAttrs = new int[]{2130771968, 2130771969};
    public static final int[] tenAttrs = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
    public static final int[] nineAttrs = new int[]{2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
    public static final int[] sevenAttrs = new int[]{2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
}
