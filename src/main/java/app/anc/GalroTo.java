package app.anc;

import feature.StandardFeaturePlugin;
import model.FeatureType;
import plugin.PluginContext;

/**
 * Base for these feature plugins. It records the feature type and an attempts counter that starts
 * at 1.
 */
public abstract class GalroTo
        extends StandardFeaturePlugin {

    public final FeatureType type;

    public int attempts = 1;

    public GalroTo(FeatureType featureType,
                    PluginContext context) {
        super(
                29,
                featureType.id,
                context
        );
        type = featureType;
    }
}
