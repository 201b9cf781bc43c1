/*
 * Features keyed by wire id; code always equals id, and VALUES caches one values() array for
 * repeated lookups.
 */
package app.feature;

/** GAIA v3 features by wire id. code is the key of the vendor's plugin map (the id). */
public enum FeatureType {
    BASIC(0),
    EARBUD(1),
    ANC(2),
    VOICE_UI(3),
    DEBUG(4),
    MUSIC_PROCESSING(5),
    UPGRADE(6);

    public static final FeatureType[] VALUES = values();

    public final int id;
    public final int code;

    FeatureType(int id) {
        this.id = id;
        this.code = id;
    }
}
