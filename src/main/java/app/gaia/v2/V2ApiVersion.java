/*
 * Holds the version values read from a version response: protocol version, API major and minor,
 * each read with ByteUtils.readInt at positions 0, 1 and 2 of the given array.
 */
package app.gaia.v2;

import codec.ByteUtils;

public class V2ApiVersion {
    public final int apiVersionMajor;
    public final int apiVersionMinor;
    public final int gaiaVersion;
    public final long protocolVersion;

    public V2ApiVersion(byte[] bArr) {
        this.protocolVersion = ByteUtils.readInt(bArr, 0);
        this.apiVersionMajor = ByteUtils.readInt(bArr, 1);
        this.apiVersionMinor = ByteUtils.readInt(bArr, 2);
        // gaiaVersion has no value of its own; it always equals apiVersionMajor.
        this.gaiaVersion = this.apiVersionMajor;
    }

    @Override
    public String toString() {
        return "V2ApiVersion{gaiaVersion=" + gaiaVersion + ", protocolVersion=" + protocolVersion + ", apiVersionMajor=" + apiVersionMajor + ", apiVersionMinor=" + apiVersionMinor + '}';
    }
}
