/*
 * Wraps one int. fromValue always builds a new instance, and toString prints, for example,
 * "FeatureId{5}".
 */
package app.feature;

/** A voice UI option id. */
public class FeatureId {
    public final int value;

    public FeatureId(int value) {
        this.value = value;
    }

    public static FeatureId fromValue(int value) {
        return new FeatureId(value);
    }

    @Override
    public String toString() {
        return "FeatureId{" + value + '}';
    }
}
