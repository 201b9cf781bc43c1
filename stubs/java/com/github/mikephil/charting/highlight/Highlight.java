/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * the type a marker is told about; this app highlights nothing.
 */
package com.github.mikephil.charting.highlight;

/**
 * Holds no x, y or data set index, unlike the library's Highlight.
 */
public class Highlight {
}
