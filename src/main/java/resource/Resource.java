package resource;

/** Something a plugin context lends to its plugins. */
public interface Resource {
}
