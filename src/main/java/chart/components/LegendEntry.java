package chart.components;

/**
 * MPAndroidChart's LegendEntry, of which this copy of the components keeps only the type Legend
 * lists.
 */
public class LegendEntry {
}
