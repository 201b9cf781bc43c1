/*
 * Exposes a type's feature dependencies, its class, and a parent descriptor.
 */
package app.descriptor;

import app.model.Feature;

public interface Descriptor {

    Feature[] getDependencies();

    Class<?> getType();

    Descriptor getParent();
}
