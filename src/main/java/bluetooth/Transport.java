package bluetooth;

import androidx.annotation.NonNull;

/** Represents the transports used to communicate with a remote device. */
public enum Transport {
    /** Represents the legacy GAIA transport, using the GAIA service. */
    GAIA_TRANSPORT_LEGACY(1, UuidService.GAIA),

    /** Represents the default GAIA transport, using the SPP service. */
    GAIA_TRANSPORT_DEFAULT(1, UuidService.SPP);

    /** Reports the analyser used to format / read packets for this {@link Transport}. */
    public final int analyserType;

    /** Reports the service identifier used to create the
     * channel used to communicate with the remote device.
     */
    public final UuidService uuidService;

    /** The same values, under the names the connection code reads. */
    public final UuidService service;
    public final int type;

    /**
     * Both transports share analyserType 1 and differ only in the service UUID used to open the
     * channel.
     */
    Transport(int analyserType, @NonNull UuidService uuidService) {
        this.analyserType = analyserType;
        this.uuidService = uuidService;
        this.service = uuidService;
        this.type = analyserType;
    }

    @NonNull
    @Override
    public String toString() {
        // The analyser type is shown through TextHelper.analyserTypeName rather than as its raw number.
        return "Transport{" + "analyserType=" + androidx.activity.result.TextHelper.analyserTypeName(analyserType) +
                ", uuidService=" + uuidService +
                '}';
    }
}
