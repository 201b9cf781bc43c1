/*
 * Common base that passes the feature id to StandardFeaturePlugin and keeps the FeatureType for
 * subclasses.
 */
package app.anc;

import app.feature.FeatureType;
import app.feature.StandardFeaturePlugin;
import plugin.PluginContext;

/**
 * Base for these feature plugins. It records the feature type and the feature version, which starts
 * at 1.
 */
public abstract class FeaturePlugin
        extends StandardFeaturePlugin {

    public final FeatureType type;
    public final FeatureType featureType;

    /**
     * Starts at 1; nothing in this class changes it.
     */
    public int featureVersion = 1;

    public FeaturePlugin(FeatureType featureType,
                    PluginContext context) {
        super(
                29,
                featureType.id,
                context
        );
        // type and featureType always hold the same FeatureType.
        type = featureType;
        this.featureType = featureType;
    }
}
