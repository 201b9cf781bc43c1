/*
 * Mutable holder pairing an int count with a float value, with no behavior.
 */
package app.math;

public class Sample {
    public int count;
    public float value;
}
