package app.anc;

import app.feature.FeatureType;
import plugin.PluginContext;

/**
 * Base for these feature plugins. It records the feature type and an attempts counter that starts
 * at 1.
 */
public abstract class GalroTo
        extends app.galroto.GalroTo {

    public final FeatureType type;
    public final FeatureType featureType;

    public int attempts = 1;

    public GalroTo(FeatureType featureType,
                    PluginContext context) {
        super(
                29,
                featureType.id,
                context
        );
        type = featureType;
        this.featureType = featureType;
    }
}
