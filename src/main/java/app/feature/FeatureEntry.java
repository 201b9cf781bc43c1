/*
 * Immutable pair of ints whose toString prints, for id 3 and version 1, "FeatureEntry{id=3,
 * version=1}".
 */
package app.feature;

/** One (feature id, version) pair of the supported features list. */
public class FeatureEntry {
    public final int id;
    public final int version;

    public FeatureEntry(int id, int version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public String toString() {
        return "FeatureEntry{id=" + id + ", version=" + version + '}';
    }
}
