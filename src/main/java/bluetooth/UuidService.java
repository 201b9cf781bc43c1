package bluetooth;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * <p>Specifies UUIDs of predefined services that can be used to connect {@link Transport}s.</p>
 */
public enum UuidService {
    /** Serial Port Profile (SPP) service providing serial cable emulation. */
    SPP("00001101-0000-1000-8000-00805F9B34FB"),

    /** GAIA service. */
    GAIA("00001107-D102-11E1-9B23-00025B00A5A5");

    @NonNull
    public final UUID uuid;

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string, which would make the
     * enum fail to initialise.
     */
    UuidService(@NonNull String uuid) {
        this.uuid = UUID.fromString(uuid);
    }
}
