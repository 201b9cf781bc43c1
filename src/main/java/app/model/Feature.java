package app.model;

/**
 * The dependency type Descriptor lists. Nothing else in the code names it, so it has no members.
 */
public class Feature {
}
