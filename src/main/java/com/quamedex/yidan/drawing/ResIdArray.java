/*
 * A single static array of three ints, shared by every caller.
 */
package com.quamedex.yidan.drawing;

// Attribute resource ids.
public final class ResIdArray {
    public final static int[] attrIds = new int[]{2130903530,2130903531,2130903774};
}
