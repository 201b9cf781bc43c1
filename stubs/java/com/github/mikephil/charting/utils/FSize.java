/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * a width and height, the type Legend's size lists hold.
 */
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;
}
