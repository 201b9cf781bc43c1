/*
 * Immutable pairing of a component number with an untyped payload; both fields are set once in the
 * constructor.
 */
package app.feature;

/** Data received for one component of a feature (for example a chunk of a downloaded file). */
public class FeatureRequest {
    public final int component;
    public final Object payload;

    public FeatureRequest(int component, Object payload) {
        this.component = component;
        this.payload = payload;
    }
}
