package chart.components;

/**
 * MPAndroidChart's LimitLine, of which this copy of the components keeps only the type AxisBase
 * lists.
 */
public class LimitLine extends ComponentBase {
}
